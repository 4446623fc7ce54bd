package app.checkout.ui

import app.norvenex.android.network.models.checkoutFields.CustomCheckoutField

class CheckoutFieldInputLambda(val field: CustomCheckoutField) : Function1<String, Unit> {
    /**
     * Saves the typed text into the field as the user's input.
     */
    override fun invoke(data: String) {
        field.userInput = data
    }
}
