package app.repository

class ProductRelatedFetch(
    private val repository: ProductDetailsRepository,
    private val endpoint: String
) {
    /**
     * Headers are built per call; related products come from the stored endpoint.
     */
    suspend fun fetch(): Any {
        val headers = repository.authHeaders()
        return repository.apiInterface.getRelatedProducts(endpoint, headers)
    }
}
