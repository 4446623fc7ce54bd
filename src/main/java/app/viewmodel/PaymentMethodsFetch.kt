/*
 * Loads payment methods from the endpoint through safeApiCall and stores the result in the
 * checkout view model's paymentMethods.
 */
package app.viewmodel

import app.network.safeApiCall
import app.repository.PaymentMethodsCall

class PaymentMethodsFetch(private val viewModel: CheckoutViewModel, private val endpoint: String) {

    suspend fun fetch(){
        viewModel.paymentMethods.value = safeApiCall(PaymentMethodsCall(viewModel.repository,endpoint)::invoke)
    }
}
