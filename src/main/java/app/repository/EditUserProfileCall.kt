/*
 * Each invoke sends body to editUserProfile at endpoint, with headers built from token.
 */
package app.repository

class EditUserProfileCall(
    private val repository: AdditionalFieldRepository,
    private val endpoint:String,
    private val token: String,
    private val body: HashMap<String, Any>
) {

    suspend operator fun invoke() = repository.api.editUserProfile(endpoint, repository.getHeaders(token), body)

}
