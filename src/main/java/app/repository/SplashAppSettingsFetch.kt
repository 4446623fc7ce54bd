package app.repository

/**
 * Pairs a SplashRepository with one endpoint; each fetch call requests app settings.
 */
class SplashAppSettingsFetch(
    private val repository: SplashRepository,
    private val endpoint: String
) {
    suspend fun fetch(): Any {
        val headers = repository.authHeaders()
        return repository.api.getAppSettings(endpoint, headers)
    }
}
