package app.checkout.ui

import androidx.compose.runtime.Composer

import app.norvenex.android.network.models.reviewRating.ReviewRatingData

/**
 * Compose content lambda that renders one review row; the row is drawn from the captured
 * arguments.
 */
class ReviewRatingLambda(
    val fragment: ReviewsFragment,
    val reviewRatingData: ReviewRatingData,
    val changed: Int
) : (Composer, Int) -> Unit {

    override operator fun invoke(composer: Composer, force: Int) {
        // The composer's own change flags are ignored; the captured changed value with bit 1 set
        // is passed instead.
        ReviewsFragment.ReviewRatingItem(fragment, reviewRatingData, composer, changed or 1)
    }
}
