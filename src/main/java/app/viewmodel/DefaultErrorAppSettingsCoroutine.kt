package app.viewmodel

import app.network.safeApiCall
import app.repository.DefaultErrorGetAppSettingsCall

/**
 * Assigns settingsData.value, which LiveData allows only on the main thread, so call this from
 * there.
 */
suspend fun DefaultErrorViewModel.getAppSettings(endpoint: String) {
    // Whatever safeApiCall returns is posted to settingsData, so observers receive that wrapped
    // result.
    settingsData.value = safeApiCall {
        DefaultErrorGetAppSettingsCall(repository, endpoint).call()
    }
}
