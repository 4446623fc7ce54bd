package app.repository

class LoginUserProfileFetch(
    private val repository: LoginRepository,
    private val endpoint: String,
    private val authToken: String
) {
    /**
     * Headers are built from the authToken given at construction, not repository defaults.
     */
    suspend fun fetch(): Any {
        val headers = repository.authHeaders(authToken)
        return repository.apiInterface.getUserProfile(endpoint, headers)
    }
}
