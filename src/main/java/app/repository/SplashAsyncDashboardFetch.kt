package app.repository

/**
 * Wrap API calls for endpoints.
 */
class SplashAsyncDashboardFetch(
    private val repository: SplashRepository,
    private val endpoint: String
) {
    /**
     * Headers come from the repository at call time, not at construction.
     */
    suspend fun fetch(): Any {
        val headers = repository.authHeaders()
        return repository.api.getAsyncDashboard(endpoint, headers)
    }
}
