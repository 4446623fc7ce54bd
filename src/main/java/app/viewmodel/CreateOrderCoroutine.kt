package app.viewmodel

import app.network.safeApiCall
import app.repository.CreateOrderCall

suspend fun CheckoutViewModel.createOrder(
    endpoint: String,
    body: HashMap<String, Any>,
    token: String
) {
    // CreateOrderCall takes the token before body, which is the reverse of this function's
    // parameter order.
    order.value = safeApiCall {
        CreateOrderCall(repository, endpoint, token, body)()
    }
}
