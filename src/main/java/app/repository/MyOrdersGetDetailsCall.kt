package app.repository

/**
 * Holds one order details request; the key picks the headers and p supplies the parameters.
 */
class MyOrdersGetDetailsCall(private val repository: MyOrdersRepository, val path: String, private val key: String, private val p: HashMap<String, Any>) {
    suspend fun call() = repository.api.getOrderDetails(path, repository.getHeaders(key), p)
}
