package app.viewmodel

import app.network.safeApiCall
import app.repository.SplashInitDataFetch

/**
 * Fetches the initial necessary data for the splash screen.
 *
 * @param vm Reference to the AppInitViewModel.
 * @param storeId The unique identifier of the store.
 */
suspend fun getInitDataCoroutine(vm: AppInitViewModel, storeId: String)
{
    // Execute and set the LiveData directly using value
    val response = safeApiCall { SplashInitDataFetch(vm.repository, storeId).fetch() }
    // Publishes the splash init result. This must run on the main thread, because setValue asserts
    // it.
    vm.initLiveData.value = response
}
