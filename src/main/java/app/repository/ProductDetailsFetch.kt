package app.repository

class ProductDetailsFetch(
    private val repository: ProductDetailsRepository,
    private val endpoint: String
) {
    /**
     * Headers are rebuilt on every call, so repeated fetches use current header values.
     */
    suspend fun fetch(): Any {
        val headers = repository.authHeaders()
        return repository.apiInterface.getProductDetails(endpoint, headers)
    }
}
