package app.viewmodel

import app.network.safeApiCall
import app.repository.CreateOrderCoroutine

suspend fun CheckoutViewModel.createOrderContinuation(
    key: String,
    data: HashMap<String, Any>,
    cookie: String
) {
    // CreateOrderCoroutine takes the cookie before data, which is the reverse of this function's
    // parameter order.
    order.value = safeApiCall {
        CreateOrderCoroutine(repository, key, cookie, data)()
    }
}
