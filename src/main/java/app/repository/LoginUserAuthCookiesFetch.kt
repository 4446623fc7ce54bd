package app.repository

class LoginUserAuthCookiesFetch(
    private val repository: LoginRepository,
    private val endpoint: String,
    private val authToken: String
) {
    /**
     * The caller's authToken is passed to authHeaders instead of the repository's default headers.
     */
    suspend fun fetch(): Any {
        val headers = repository.authHeaders(authToken)
        return repository.apiInterface.getUserAuthCookies(endpoint, headers)
    }
}
