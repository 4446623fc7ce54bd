package app.norvenex.android.network.models.checkoutFields

/** The checkout form's extra fields, by section. */
data class CheckoutFieldData(
    val checkout_billing_fields: List<CustomCheckoutField>? = null,
    val checkout_shipping_fields: List<CustomCheckoutField>? = null,
    val checkout_additional_fields: List<CustomCheckoutField>? = null
)

/** One extra checkout field; userInput is the app's own, what the user typed or picked. */
data class CustomCheckoutField(
    val field_name: String? = null,
    val label: String? = null,
    val type: String? = null,
    val placeholder: String? = null,
    val required: Boolean? = null,
    val enabled: Boolean = false,
    val options: List<String>? = null,
    var userInput: String? = null
) {
    /** Whether this is one of the store's own address fields, which the address forms fill. */
    fun isDefaultField(): Boolean = field_name in DEFAULT_FIELDS

    companion object {
        /**
         * Each base name gives a billing_ and a shipping_ key, so "city" gives "billing_city" and
         * "shipping_city". order_comments is added once, unprefixed: 23 keys in all. A null
         * field_name is never a default field.
         */
        private val DEFAULT_FIELDS = listOf("first_name", "last_name", "company", "country", "address_1", "address_2",
            "city", "state", "postcode", "phone", "email").flatMap { listOf("billing_$it", "shipping_$it") } + "order_comments"
    }
}

/** A field value sent with the order's meta data. */
data class MetaDataField(val key: String, val value: String)

/** One option of a multiple-choice field and whether it is picked. */
data class MultipleOptionData(val name: String, var isSelected: Boolean = false)
