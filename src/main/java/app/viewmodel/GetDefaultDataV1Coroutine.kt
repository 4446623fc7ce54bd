package app.viewmodel

import app.network.safeApiCall
import app.repository.SplashDefaultDataFetch

/**
 * Fetches version 1 of the default application data.
 *
 * @param vm Reference to the AppInitViewModel.
 * @param endpoint The URL of the default data.
 */
suspend fun getDefaultDataV1Coroutine(vm: AppInitViewModel, endpoint: String)
{
    // Execute and set the LiveData directly using value
    val response = safeApiCall { SplashDefaultDataFetch(vm.repository, endpoint).fetch() }
    // Same fetch as getDefaultDataV2Coroutine; only the target LiveData differs. This one feeds
    // cachedDataLiveData. Call it from the main thread.
    vm.cachedDataLiveData.value = response
}
