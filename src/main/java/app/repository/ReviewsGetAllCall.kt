/*
 * Fetches reviews at path; params go before headers, as in the rating call.
 */
package app.repository

class ReviewsGetAllCall(val repository: ReviewsRepository, val path: String, private val params: HashMap<String, Any>) {

    suspend fun call() = repository.api.getAllReviews(path, params, repository.getHeaders())
}
