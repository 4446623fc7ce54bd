package app.viewmodel

import app.network.safeApiCall
import app.repository.SplashAppSettingsFetch

/**
 * Fetches application global settings.
 *
 * @param vm Reference to the AppInitViewModel.
 * @param endpoint The URL of the settings.
 */
suspend fun getSettingsCoroutine(vm: AppInitViewModel, endpoint: String)
{
    // Execute and set the LiveData directly using value
    val response = safeApiCall { SplashAppSettingsFetch(vm.repository, endpoint).fetch() }
    // Publishes the settings result, replacing any earlier value. setValue requires the main
    // thread.
    vm.settingsLiveData.value = response
}
