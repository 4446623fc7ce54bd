package app.viewmodel

import app.network.safeApiCall
import app.repository.CheckoutFieldsFetch

/**
 * Fetches checkout fields for entityType and publishes the result to checkoutFields.
 */
class CustomFieldsLoader(private val viewModel: FieldEditorViewModel, private val entityType: String) {
    suspend fun run() {
        viewModel.checkoutFields.value =
            safeApiCall(CheckoutFieldsFetch(viewModel.repository, entityType))
    }
}
