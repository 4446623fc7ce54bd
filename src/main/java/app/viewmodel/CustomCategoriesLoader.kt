package app.viewmodel

import app.base.BasePresenter
import app.repository.CustomPageListContinuation

class CustomCategoriesLoader(private val viewModel: CategoryViewModel, private val customPath: String) {
    suspend fun load() {
        // Stores the custom page list fetch for customPath into customCategories.
        viewModel.customCategories.value = BasePresenter.execute(CustomPageListContinuation(viewModel.repository, customPath, null))
    }
}
