package app.norvenex.android.network.models.order

/** The order the store created and where it is paid. */
data class CreateOrderResponse(
    val id: Int = 0,
    val order_key: String? = null,
    val status: String? = null,
    val total: String? = null,
    val currency: String? = null,
    val payment_url: String? = null,
    val order_checkout_payment_url: String? = null
)

/** Asks for the details of one order. */
data class GetOrderDetails(val order_id: String = "", val order_key: String? = null)
