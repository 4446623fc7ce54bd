package app.norvenex.android.network.models.shipping

/** Asks for the shipping methods to an address and the cart's lines. */
data class ShippingMethodModel(
    val country: String = "",
    val state: String = "",
    val postcode: String = "",
    val city: String = "",
    val line_items: List<Any>? = null
)

/** A shipping method offered for an address. */
data class ShippingMethodResponse(
    val id: String = "",
    val title: String = "",
    val method_id: String = "",
    val cost: String = "0",
    val tax: String = "0"
)

/** A coupon that changes shipping (free shipping). */
data class Coupons(val code: String? = null, val free_shipping: Boolean? = null)
