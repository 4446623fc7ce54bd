package app.checkout.ui

import app.norvenex.android.network.models.checkoutFields.CustomCheckoutField

/**
 * Writes typed text straight onto the checkout field's userInput.
 */
private class UserInputSetter(
    private val checkoutField: CustomCheckoutField
) : (String) -> Unit {
    override fun invoke(data: String) {
        checkoutField.userInput = data
    }
}
