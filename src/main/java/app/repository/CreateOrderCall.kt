/*
 * Each invoke sends the stored endpoint and body to createOrder, with headers built from token.
 */
package app.repository

class CreateOrderCall(
    private val repository: PaymentsRepository,
    private val endpoint:String,
    private val token: String,
    private val body: HashMap<String, Any>
) {

    suspend operator fun invoke() = repository.api.createOrder(endpoint, repository.getHeaders(token), body)

}
