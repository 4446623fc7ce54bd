// Stands in for the models and listener of the base UI library's payment method view (not
// served): a method as the view lists it, its button's look, and the pick it reports.
package app.payments

import app.style.BackgroundColorSpec

class PaymentMethodItem {
    var id: String = ""
    var title: String = ""
}

class ButtonConfig {
    var buttonBgColor: BackgroundColorSpec? = null
    var buttonTextColor: String? = null
    var buttonText: String = ""
}

interface PaymentMethodSelectListener {
    /** The method picked when the button was tapped (an empty item when none was picked). */
    fun onPaymentMethodSelected(paymentMethod: PaymentMethodItem)

    fun onRefresh()
}
