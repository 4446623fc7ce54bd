/*
 * Loads product reviews from the stored endpoint, passing the caller's queryParams map to the API
 * together with no-argument repository headers.
 */
package app.repository

import app.norvenex.android.network.models.reviews.ReviewData

class ProductReviewsFetch(
    private val repository: ProductDetailsRepository,
    private val endpoint: String,
    private val queryParams: HashMap<String, Any>
) {
    suspend fun fetch(): ReviewData {
        val headers = repository.getHeaders()
        return repository.apiInterface.getProductReviews(endpoint, queryParams, headers)
    }
}
