/*
 * Fetches the review rating at path with integer-valued params, then headers.
 */
package app.repository

class ReviewsGetRatingCall(val repository: ReviewsRepository, val path: String, private val params: HashMap<String, Int>) {

    suspend fun call() = repository.api.getReviewRating(path, params, repository.getHeaders())
}
