package app.norvenex.android.network.models.payments

/** A payment gateway of the store. */
data class PaymentMethodResponse(
    val id: String = "",
    val title: String = "",
    val description: String? = null,
    val enabled: Boolean? = null,
    val method_title: String? = null
)
