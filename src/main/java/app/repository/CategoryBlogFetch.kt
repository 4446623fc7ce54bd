package app.repository

class CategoryBlogFetch(
    private val repository: CategoryRepository,
    private val endpoint: String
) {
    /**
     * Builds headers per call, then fetches all blog categories from the endpoint.
     */
    suspend fun fetch(): Any {
        val headers = repository.authHeaders()
        return repository.apiInterface.getAllBlogCategories(endpoint, headers)
    }
}
