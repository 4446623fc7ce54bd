/*
 * Fetches the blog categories at one path into the custom page view model's customPagesResult.
 */
package app.viewmodel

import app.network.safeApiCall
import app.repository.BlogCategoriesCall

class CustomPageBlogCategoriesLoader(private val viewModel: CustomPageViewModel, private val path: String) {
    suspend fun load() {
        viewModel.customPagesResult.value = safeApiCall(BlogCategoriesCall(viewModel.repository, path))
    }
}
