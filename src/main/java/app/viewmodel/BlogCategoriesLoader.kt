/*
 * Fetches the blog categories at one path and publishes the result to the category view model's
 * blogCategories.
 */
package app.viewmodel

import app.network.safeApiCall
import app.repository.CategoryBlogFetch

class BlogCategoriesLoader(private val viewModel: CategoryViewModel, private val categoryPath: String) {
    suspend fun load() {
        viewModel.blogCategories.value = safeApiCall(CategoryBlogFetch(viewModel.repository, categoryPath)::fetch)
    }
}
