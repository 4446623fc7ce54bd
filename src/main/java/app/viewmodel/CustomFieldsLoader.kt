package app.viewmodel

import app.repository.checkoutFieldsFetch
import app.network.safeApiCall

/**
 * Fetches checkout fields for entityType and publishes the result to checkoutFields.
 */
class CustomFieldsLoader(private val viewModel: FieldEditorViewModel, private val entityType: String) {
    suspend fun run() {
        viewModel.checkoutFields.value =
            safeApiCall { viewModel.repository.checkoutFieldsFetch(entityType) }
    }
}
