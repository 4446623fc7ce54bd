package app.norvenex.android.network.models.reviewRating

/** A product's rating: the average, the count and how many reviews gave each star. */
data class ReviewRatingData(
    val average_rating: String? = null,
    val rating_count: Int? = null,
    val rating_split: Map<String, Int>? = null
)
