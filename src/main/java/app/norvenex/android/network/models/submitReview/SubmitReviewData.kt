package app.norvenex.android.network.models.submitReview

/** The review the store saved. */
data class SubmitReviewData(
    val id: Int? = null,
    val product_id: Int? = null,
    val review: String? = null,
    val rating: Int? = null,
    val status: String? = null
)
