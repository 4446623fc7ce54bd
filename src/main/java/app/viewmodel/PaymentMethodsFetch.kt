package app.viewmodel

import app.api.safeApiCall
import app.repository.PaymentMethodsCoroutine

class PaymentMethodsFetch(private val viewModel: PaymentsViewModel, private val userId: String) {

    suspend fun fetch(){
        // Overwrites any earlier payment methods result for this view model.
        viewModel.paymentMethods.value = safeApiCall(PaymentMethodsCoroutine(viewModel.repository,userId,null))
    }
}
