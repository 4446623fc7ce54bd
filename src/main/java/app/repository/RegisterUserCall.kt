/*
 * Each invoke sends body to registerUser at endpoint; no token goes into getHeaders.
 */
package app.repository

class RegisterUserCall(
    private val repository: AdditionalFieldRepository,
    private val endpoint:String,
    private val body: HashMap<String, Any>
) {

    suspend operator fun invoke() = repository.api.registerUser(endpoint, repository.getHeaders(), body)

}
