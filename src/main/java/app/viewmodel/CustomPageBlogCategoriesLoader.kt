package app.viewmodel

import app.base.BasePresenter
import app.repository.BlogCategoriesContinuation

class CustomPageBlogCategoriesLoader(private val viewModel: CustomPageViewModel, private val path: String) {
    suspend fun load() {
        // Publishes into customPagesResult although it runs the blog categories fetch.
        viewModel.customPagesResult.value = BasePresenter.execute(BlogCategoriesContinuation(viewModel.repository, path, null))
    }
}
