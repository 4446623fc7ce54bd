package app.viewmodel

import app.network.safeApiCall
import app.repository.defaultDataFetch

/**
 * Fetches the default data again (the home screen's pull to refresh) into defaultData; call it on
 * the main thread.
 */
suspend fun DashboardViewModel.defaultDataCoroutine(url: String) {
    defaultData.value = safeApiCall { repository.defaultDataFetch(url) }
}
