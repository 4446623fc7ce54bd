/*
 * Each invoke fetches the user profile from endpoint, with headers built from token.
 */
package app.repository

class UserProfileCall(
    private val repository: PaymentsRepository,
    private val endpoint:String,
    private val token: String
) {

    suspend operator fun invoke() = repository.api.getUserProfile(endpoint, repository.getHeaders(token))

}
