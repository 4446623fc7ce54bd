/*
 * Fetches dashboard data at app start and, only on success, stores it in the ApiData singleton.
 */
package app.viewmodel

import app.repository.SplashAsyncDashboardFetch
import app.network.safeApiCall
import app.norvenex.android.network.ApiData
import app.data.Resource

suspend fun AppInitViewModel.splashDashboardCoroutine(endpoint: String){
    val result = safeApiCall(SplashAsyncDashboardFetch(repository, endpoint)::fetch)
    // Any other Resource is discarded; nothing is published.
    if (result is Resource.Success) {
        ApiData.getInstance().addAsyncDashboardData(getApplication(), result.data)
    }

}
