package app.viewmodel

import app.repository.allCategoriesFetch
import app.network.safeApiCall

class CategoriesLoader(private val viewModel: ProductCategoryViewModel, private val endpoint: String) {
    /**
     * Loads the categories of endpoint and replaces categories with the wrapped result.
     */
    suspend fun run() {
        viewModel.categories.value = safeApiCall { viewModel.repository.allCategoriesFetch(endpoint) }
    }
}
