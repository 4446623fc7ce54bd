package app.viewmodel

import app.network.safeApiCall
import app.repository.SplashAppSettingsFetch

/**
 * Fetches application global settings.
 *
 * @param vm Reference to the AppInitViewModel.
 * @param storeId The unique identifier of the store.
 */
suspend fun getSettingsCoroutine(vm: AppInitViewModel, storeId: String)
{
    // Execute and set the LiveData directly using value
    val response = safeApiCall { SplashAppSettingsFetch(vm.repository, storeId).fetch() }
    // Publishes the settings result, replacing any earlier value. setValue requires the main
    // thread.
    vm.settingsLiveData.value = response
}
