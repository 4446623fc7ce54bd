package app.viewmodel

import app.network.safeApiCall
import app.repository.CustomPageListContinuation

class CustomCategoriesLoader(private val viewModel: CategoryViewModel, private val customPath: String) {
    suspend fun load() {
        // Stores the custom page list fetch for customPath into customCategories.
        viewModel.customCategories.value = safeApiCall(CustomPageListContinuation(viewModel.repository, customPath))
    }
}
