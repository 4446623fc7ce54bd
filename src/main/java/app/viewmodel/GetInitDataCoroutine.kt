package app.viewmodel

import app.network.safeApiCall
import app.repository.SplashInitDataFetch

/**
 * Fetches the initial necessary data for the splash screen.
 *
 * @param vm Reference to the AppInitViewModel.
 * @param endpoint The URL of the init data.
 */
suspend fun getInitDataCoroutine(vm: AppInitViewModel, endpoint: String)
{
    // Execute and set the LiveData directly using value
    val response = safeApiCall { SplashInitDataFetch(vm.repository, endpoint).fetch() }
    // Publishes the splash init result. This must run on the main thread, because setValue asserts
    // it.
    vm.initLiveData.value = response
}
