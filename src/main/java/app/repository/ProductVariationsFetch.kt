/*
 * Loads a product's variations from the stored endpoint, sending headers from the
 * ProductDetailsRepository's no-argument getHeaders call.
 */
package app.repository

import app.norvenex.android.network.models.variations.VariationsData

class ProductVariationsFetch(
    private val repository: ProductDetailsRepository,
    private val endpoint: String
) {
    suspend fun fetch(): VariationsData {
        val headers = repository.getHeaders()
        return repository.apiInterface.getProductVariations(endpoint, headers)
    }
}
