/*
 * Sends the given order details to the endpoint through OrderDetailsCall, wrapped in safeApiCall,
 * and stores the outcome in the checkout view model's jsonResult.
 */
package app.viewmodel

import app.network.safeApiCall
import app.repository.OrderDetailsCall
import app.norvenex.android.network.models.order.GetOrderDetails

class OrderDetailsFetch(private val viewModel: CheckoutViewModel, private val endpoint: String, private val details: GetOrderDetails) {

    suspend fun fetch(){
        viewModel.jsonResult.value = safeApiCall(OrderDetailsCall(viewModel.repository,endpoint,details)::invoke)
    }
}
