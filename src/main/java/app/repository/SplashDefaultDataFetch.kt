package app.repository

class SplashDefaultDataFetch(
    private val repository: SplashRepository,
    private val endpoint: String
) {
    /**
     * Builds headers per call, then requests default data for the stored endpoint.
     */
    suspend fun fetch(): Any {
        val headers = repository.authHeaders()
        return repository.api.getDefaultData(endpoint, headers)
    }
}
