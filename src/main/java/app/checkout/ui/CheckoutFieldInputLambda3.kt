package app.checkout.ui

import app.norvenex.android.network.models.checkoutFields.CustomCheckoutField

/**
 * UI callback: (String) -> Unit, stores the entered text as the field's user input.
 */
internal class CheckoutFieldInputLambda3(private val field: CustomCheckoutField) : (String) -> Unit {
    /**
     * Every keystroke overwrites the stored input with the full current text, not a delta.
     */
    override fun invoke(data: String) {
        field.userInput = data
    }
}
