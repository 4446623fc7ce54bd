/*
 * Fetches blog categories from the stored endpoint, sending headers built by the
 * CategoryRepository's no-argument getHeaders.
 */
package app.repository

import app.norvenex.android.network.models.blogCategories.BlogCategories

class CategoryBlogFetch(
    private val repository: CategoryRepository,
    private val endpoint: String
) {
    suspend fun fetch(): BlogCategories {
        val headers = repository.getHeaders()
        return repository.apiInterface.getAllBlogCategories(endpoint, headers)
    }
}
