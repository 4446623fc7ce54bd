package app.viewmodel

import app.network.safeApiCall
import app.repository.PaymentMethodsCoroutine

class PaymentMethodsFetch(private val viewModel: CheckoutViewModel, private val userId: String) {

    suspend fun fetch(){
        // Overwrites any earlier payment methods result for this view model.
        viewModel.paymentMethods.value = safeApiCall(PaymentMethodsCoroutine(viewModel.repository,userId)::invoke)
    }
}
