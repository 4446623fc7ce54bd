/*
 * Loads default data from the stored endpoint via SplashRepository.api, with headers from the
 * no-argument getHeaders.
 */
package app.repository

import app.norvenex.android.network.models.defaultData.DefaultData

class SplashDefaultDataFetch(
    private val repository: SplashRepository,
    private val endpoint: String
) {
    suspend fun fetch(): DefaultData {
        val headers = repository.getHeaders()
        return repository.api.getDefaultData(endpoint, headers)
    }
}
