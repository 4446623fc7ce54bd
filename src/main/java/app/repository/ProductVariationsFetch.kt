package app.repository

class ProductVariationsFetch(
    private val repository: ProductDetailsRepository,
    private val endpoint: String
) {
    /**
     * Headers are taken on each call; variations come from the stored endpoint.
     */
    suspend fun fetch(): Any {
        val headers = repository.authHeaders()
        return repository.apiInterface.getProductVariations(endpoint, headers)
    }
}
