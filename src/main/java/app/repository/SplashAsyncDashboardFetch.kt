/*
 * Loads dashboard data from the stored endpoint via SplashRepository.api, with headers taken from
 * the repository's no-argument getHeaders before the call.
 */
package app.repository

import app.norvenex.android.network.models.asyncDashboard.DashboardData

/**
 * Wrap API calls for endpoints.
 */
class SplashAsyncDashboardFetch(
    private val repository: SplashRepository,
    private val endpoint: String
) {
    suspend fun fetch(): DashboardData {
        val headers = repository.getHeaders()
        return repository.api.getAsyncDashboard(endpoint, headers)
    }
}
