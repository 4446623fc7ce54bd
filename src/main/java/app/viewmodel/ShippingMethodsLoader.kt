package app.viewmodel

import app.network.safeApiCall
import app.repository.ShippingMethodsFetch
import app.norvenex.android.network.models.shipping.ShippingMethodModel

class ShippingMethodsLoader(
    private val viewModel: ShippingViewModel,
    private val instanceId: String,
    private val method: ShippingMethodModel?
) {
    /**
     * Fetches shipping methods for instanceId; method may be null. The result replaces
     * shippingMethods.
     */
    suspend fun run() {
        viewModel.shippingMethods.value =
            safeApiCall(ShippingMethodsFetch(viewModel.repository, instanceId, method))
    }
}
