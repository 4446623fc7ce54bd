package app.checkout.ui

import app.norvenex.android.network.models.checkoutFields.CustomCheckoutField

/**
 * 1D lambda subclass that writes the received text to [CustomCheckoutField.userInput].
 */
internal class UserInputSetter2(
    private val field: CustomCheckoutField,
) : Function1<String, Unit> {
    /**
     * Each call overwrites userInput with the received text; earlier input is not kept.
     */
    override fun invoke(data: String) {
        field.userInput = data
    }
}
