/*
 * Each invoke sends body to submitReview, and here the headers come after body in the argument
 * order.
 */
package app.repository

class SubmitReviewCall(
    private val repository: ReviewsRepository,
    private val endpoint:String,
    private val body: HashMap<String, Any>
) {

    suspend operator fun invoke() = repository.api.submitReview(endpoint, body, repository.getHeaders())

}
