/*
 * Builds a callback that stores each new input string on the given field.
 */
package app.checkout.ui

import app.norvenex.android.network.models.checkoutFields.CustomCheckoutField

object CheckoutFieldInputHandler {
    fun create(field: CustomCheckoutField): (String) -> Unit = { input ->
        field.userInput = input
    }
}
