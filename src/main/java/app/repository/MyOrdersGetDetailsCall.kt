package app.repository

/**
 * Holds one order details request; the token picks the headers and params supplies the parameters.
 */
class MyOrdersGetDetailsCall(private val repository: MyOrdersRepository, val path: String, private val token: String, private val params: HashMap<String, Any>) {
    suspend fun call() = repository.api.getOrderDetails(path, repository.getHeaders(token), params)
}
