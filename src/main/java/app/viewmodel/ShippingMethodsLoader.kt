package app.viewmodel

import app.repository.shippingMethodsFetch
import app.network.safeApiCall
import app.norvenex.android.network.models.shipping.ShippingMethodModel

class ShippingMethodsLoader(
    private val viewModel: ShippingViewModel,
    private val endpoint: String,
    private val method: ShippingMethodModel?
) {
    /**
     * Fetches the shipping methods from endpoint; method may be null. The result replaces
     * shippingMethods.
     */
    suspend fun run() {
        viewModel.shippingMethods.value =
            safeApiCall { viewModel.repository.shippingMethodsFetch(endpoint, method!!) }
    }
}

/** Asks for the shipping methods to the given address (the submit of the shipping form). */
suspend fun ShippingViewModel.submitShippingCoroutine(endpoint: String, shippingMethod: ShippingMethodModel) {
    ShippingMethodsLoader(this, endpoint, shippingMethod).run()
}
