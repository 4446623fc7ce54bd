package app.checkout.ui

import app.norvenex.android.network.models.checkoutFields.CustomCheckoutField

object CheckoutFieldInputUpdater {
    /**
     * Same behavior as CheckoutFieldInputHandler: writes input straight into the field.
     */
    fun create(field: CustomCheckoutField): (String) -> Unit = { input ->
        field.userInput = input
    }
}
