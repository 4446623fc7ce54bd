/*
 * Loads app settings from the stored endpoint through the SplashRepository's api, using its
 * no-argument getHeaders.
 */
package app.repository

import app.norvenex.android.network.models.settings.SettingsData

class SplashAppSettingsFetch(
    private val repository: SplashRepository,
    private val endpoint: String
) {
    suspend fun fetch(): SettingsData {
        val headers = repository.getHeaders()
        return repository.api.getAppSettings(endpoint, headers)
    }
}
