package app.viewmodel

import app.network.safeApiCall
import app.repository.SplashDefaultDataFetch

/**
 * Fetches version 2 of the default application data.
 *
 * @param vm Reference to the AppInitViewModel.
 * @param endpoint The URL of the default data.
 */
suspend fun getDefaultDataV2Coroutine(vm: AppInitViewModel, endpoint: String)
{
    // Execute and set the LiveData directly using value
    val response = safeApiCall { SplashDefaultDataFetch(vm.repository, endpoint).fetch() }
    // Same fetch as getDefaultDataV1Coroutine, but it publishes to defaultDataLiveData instead.
    // Must be called on the main thread.
    vm.defaultDataLiveData.value = response
}
