/*
 * Fetches the custom page list at one path into the category view model's customCategories.
 */
package app.viewmodel

import app.network.safeApiCall
import app.repository.CustomPageListCall

class CustomCategoriesLoader(private val viewModel: CategoryViewModel, private val customPath: String) {
    suspend fun load() {
        viewModel.customCategories.value = safeApiCall(CustomPageListCall(viewModel.repository, customPath))
    }
}
