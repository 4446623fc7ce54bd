package app.checkout.ui

import app.norvenex.android.network.models.checkoutFields.CustomCheckoutField

/**
 * Adapter that forwards each entered string straight into the field's user input.
 */
class UserInputSetter3(private val field: CustomCheckoutField) :
    Function1<String, Unit> {
    override fun invoke(data: String) {
        field.userInput = data
    }
}
