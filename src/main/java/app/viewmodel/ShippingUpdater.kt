/*
 * Sends the shipping details with the token to endpoint through the repository and writes the
 * Resource result to the view model's profile, not a shipping-specific field.
 */
package app.viewmodel

import app.repository.shippingDetailsUpdate
import app.network.safeApiCall

class ShippingUpdater(
    private val viewModel: ShippingViewModel,
    private val endpoint: String,
    private val token: String,
    private val jsonDetails: HashMap<String, Any>,
) {
    suspend fun run() {
        viewModel.profile.value =
            safeApiCall {
                viewModel.repository.shippingDetailsUpdate(
                    endpoint,
                    token,
                    jsonDetails
                )
            }
    }
}
