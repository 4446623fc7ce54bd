package app.viewmodel

import app.api.safeApiCall
import app.repository.OrderDetailsCoroutine
import app.norvenex.android.network.models.order.GetOrderDetails

class OrderDetailsFetch(private val viewModel: PaymentsViewModel, private val orderId: String, private val details: GetOrderDetails) {

    suspend fun fetch(){
        // The result replaces jsonResult as a whole; a failure is whatever safeApiCall returns.
        viewModel.jsonResult.value = safeApiCall(OrderDetailsCoroutine(viewModel.repository,orderId,details,null))
    }
}
