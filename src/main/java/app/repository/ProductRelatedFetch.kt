/*
 * Loads related products as a list of Value from the stored endpoint, with no-argument headers
 * from ProductDetailsRepository.
 */
package app.repository

import app.norvenex.android.network.models.asyncDashboard.Value

class ProductRelatedFetch(
    private val repository: ProductDetailsRepository,
    private val endpoint: String
) {
    suspend fun fetch(): ArrayList<Value> {
        val headers = repository.getHeaders()
        return repository.apiInterface.getRelatedProducts(endpoint, headers)
    }
}
