/*
 * Each invoke sends the GetOrderDetails model to getOrderDetails at endpoint, with tokenless
 * headers from the payments repository.
 */
package app.repository

import app.norvenex.android.network.models.order.GetOrderDetails

class OrderDetailsCall(
    private val repository: PaymentsRepository,
    private val endpoint:String,
    private val orderDetails: GetOrderDetails
) {

    suspend operator fun invoke() = repository.api.getOrderDetails(endpoint, repository.getHeaders(), orderDetails)

}
