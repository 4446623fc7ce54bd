/*
 * Each invoke fetches auth cookies from endpoint, with headers built from token.
 */
package app.repository

class UserAuthCookiesCall(
    private val repository: AdditionalFieldRepository,
    private val endpoint:String,
    private val token: String
) {

    suspend operator fun invoke() = repository.api.getUserAuthCookies(endpoint, repository.getHeaders(token))

}
