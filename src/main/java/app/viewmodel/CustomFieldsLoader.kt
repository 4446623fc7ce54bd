package app.viewmodel

import app.repository.checkoutFieldsFetch
import app.network.safeApiCall

/**
 * Fetches the checkout fields from endpoint and publishes the result to checkoutFields.
 */
class CustomFieldsLoader(private val viewModel: FieldEditorViewModel, private val endpoint: String) {
    suspend fun run() {
        viewModel.checkoutFields.value =
            safeApiCall { viewModel.repository.checkoutFieldsFetch(endpoint) }
    }
}
