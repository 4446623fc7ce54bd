/*
 * Loads init data from the stored endpoint via SplashRepository.api, building headers first with
 * no-argument getHeaders.
 */
package app.repository

import app.norvenex.android.network.models.initData.InitData

class SplashInitDataFetch(
    private val repository: SplashRepository,
    private val endpoint: String
) {
    suspend fun fetch(): InitData {
        val headers = repository.getHeaders()
        return repository.api.getInitData(endpoint, headers)
    }
}
