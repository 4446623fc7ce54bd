package app.viewmodel

import app.repository.allCategoriesFetch
import app.network.safeApiCall

class CategoriesLoader(private val viewModel: ProductCategoryViewModel, private val parentId: String) {
    /**
     * Loads categories under parentId and replaces categories with the wrapped result.
     */
    suspend fun run() {
        viewModel.categories.value = safeApiCall { viewModel.repository.allCategoriesFetch(parentId) }
    }
}
