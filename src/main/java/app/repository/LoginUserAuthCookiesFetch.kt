package app.repository

import app.norvenex.android.network.models.authCookies.AuthCookiesData

class LoginUserAuthCookiesFetch(
    private val repository: LoginRepository,
    private val endpoint: String,
    private val authToken: String
) {
    /**
     * The caller's authToken is passed to getHeaders instead of the repository's default headers.
     */
    suspend fun fetch(): AuthCookiesData {
        val headers = repository.getHeaders(authToken)
        return repository.apiInterface.getUserAuthCookies(endpoint, headers)
    }
}
