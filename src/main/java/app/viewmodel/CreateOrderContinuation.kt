package app.viewmodel

import app.network.execute
import app.repository.CreateOrderCoroutine

suspend fun PaymentsViewModel.createOrderContinuation(
    key: String,
    data: HashMap<String, Any?>,
    cookie: String
) {
    // CreateOrderCoroutine takes the cookie before data, which is the reverse of this function's
    // parameter order.
    order.value = execute {
        CreateOrderCoroutine(repository, key, cookie, data).execute()
    }
}
