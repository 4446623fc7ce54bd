package app.viewmodel

import app.network.safeApiCall
import app.repository.CreateOrderCoroutine

suspend fun CheckoutViewModel.createOrderContinuation(
    endpoint: String,
    body: HashMap<String, Any>,
    token: String
) {
    // CreateOrderCoroutine takes the token before body, which is the reverse of this function's
    // parameter order.
    order.value = safeApiCall {
        CreateOrderCoroutine(repository, endpoint, token, body)()
    }
}
