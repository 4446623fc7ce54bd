/*
 * Loads one product as a Value from the stored endpoint, using the ProductDetailsRepository's
 * no-argument getHeaders for the request.
 */
package app.repository

import app.norvenex.android.network.models.asyncDashboard.Value

class ProductDetailsFetch(
    private val repository: ProductDetailsRepository,
    private val endpoint: String
) {
    suspend fun fetch(): Value {
        val headers = repository.getHeaders()
        return repository.apiInterface.getProductDetails(endpoint, headers)
    }
}
