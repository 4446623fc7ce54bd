package app.repository

class SplashInitDataFetch(
    private val repository: SplashRepository,
    private val endpoint: String
) {
    /**
     * Builds headers per call, then requests init data for the stored endpoint.
     */
    suspend fun fetch(): Any {
        val headers = repository.authHeaders()
        return repository.api.getInitData(endpoint, headers)
    }
}
