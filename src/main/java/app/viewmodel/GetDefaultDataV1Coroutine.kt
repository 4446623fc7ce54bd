package app.viewmodel

import app.network.safeApiCall
import app.repository.SplashDefaultDataFetch

/**
 * Fetches version 1 of the default application data.
 *
 * @param vm Reference to the AppInitViewModel.
 * @param storeId The unique identifier of the store.
 */
suspend fun getDefaultDataV1Coroutine(vm: AppInitViewModel, storeId: String)
{
    // Execute and set the LiveData directly using value
    val response = safeApiCall { SplashDefaultDataFetch(vm.repository, storeId).fetch() }
    // Same fetch as getDefaultDataV2Coroutine; only the target LiveData differs. This one feeds
    // cachedDataLiveData. Call it from the main thread.
    vm.cachedDataLiveData.value = response
}
