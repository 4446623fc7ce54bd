package app.checkout.ui

import app.norvenex.android.network.models.checkoutFields.CustomCheckoutField

/**
 * Writes each new input value straight into the checkout field, overwriting any previous value.
 */
class CustomFieldInputSetter(
    private val field: CustomCheckoutField
) : Function1<String, Unit> {
    override fun invoke(inputData: String) {
        field.userInput = inputData
    }
}
