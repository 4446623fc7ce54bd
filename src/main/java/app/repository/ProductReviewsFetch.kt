package app.repository

class ProductReviewsFetch(
    private val repository: ProductDetailsRepository,
    private val endpoint: String,
    private val queryParams: HashMap<String, Any>
) {
    suspend fun fetch(): Any {
        val headers = repository.authHeaders()
        return repository.apiInterface.getProductReviews(endpoint, queryParams, headers)
    }
}
