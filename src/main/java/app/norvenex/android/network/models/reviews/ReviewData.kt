/*
 * Parses a product's reviews as a list.
 */
package app.norvenex.android.network.models.reviews

/** Reviews of a product. */
class ReviewData : ArrayList<ReviewDataItem>()

/**
 * id defaults to 0; every other field, rating included, may be null.
 */
data class ReviewDataItem(
    val id: Int = 0,
    val product_id: Int? = null,
    val reviewer: String? = null,
    val reviewer_email: String? = null,
    val review: String? = null,
    val rating: Int? = null,
    val date_created: String? = null,
    val verified: Boolean? = null
)
