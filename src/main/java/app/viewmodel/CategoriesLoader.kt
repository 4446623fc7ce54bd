package app.viewmodel

import app.network.safeApiCall
import app.repository.AllCategoriesFetch

class CategoriesLoader(private val viewModel: ProductCategoryViewModel, private val parentId: String) {
    /**
     * Loads categories under parentId and replaces categories with the wrapped result.
     */
    suspend fun run() {
        viewModel.categories.value = safeApiCall(AllCategoriesFetch(viewModel.repository, parentId))
    }
}
