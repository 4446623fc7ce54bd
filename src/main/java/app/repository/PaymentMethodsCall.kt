/*
 * Each invoke fetches payment methods from endpoint, using tokenless headers from
 * PaymentsRepository.
 */
package app.repository

class PaymentMethodsCall(
    private val repository: PaymentsRepository,
    private val endpoint:String
) {

    suspend operator fun invoke() = repository.api.getPaymentMethods(endpoint, repository.getHeaders())

}
