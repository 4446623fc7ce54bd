package app.viewmodel

import app.network.safeApiCall
import app.repository.SplashDefaultDataFetch

/**
 * Fetches version 2 of the default application data.
 *
 * @param vm Reference to the AppInitViewModel.
 * @param storeId The unique identifier of the store.
 */
suspend fun getDefaultDataV2Coroutine(vm: AppInitViewModel, storeId: String)
{
    // Execute and set the LiveData directly using value
    val response = safeApiCall { SplashDefaultDataFetch(vm.repository, storeId).fetch() }
    // Same fetch as getDefaultDataV1Coroutine, but it publishes to defaultDataLiveData instead.
    // Must be called on the main thread.
    vm.defaultDataLiveData.value = response
}
