/*
 * Stores each string it receives as the field's userInput, replacing the previous value.
 */
package app.checkout.ui

import app.norvenex.android.network.models.checkoutFields.CustomCheckoutField

class CheckoutFieldInputSetter(private val checkoutField: CustomCheckoutField) : (String) -> Unit {
    override fun invoke(data: String) {
        checkoutField.userInput = data
    }
}
