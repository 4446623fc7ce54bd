package app.checkout.ui

import app.norvenex.android.network.models.checkoutFields.CustomCheckoutField

/**
 * UI callback: (String) -> Unit, stores the entered text as the field's user input.
 */
internal class CheckoutFieldUpdateLambda(private val field: CustomCheckoutField) : (String) -> Unit {
    /**
     * Replaces the field's stored input with the whole entered text on each change.
     */
    override fun invoke(data: String) {
        field.userInput = data
    }
}
