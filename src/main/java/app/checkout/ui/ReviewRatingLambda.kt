/*
 * Composable lambda that renders one review entry by calling ReviewsFragment.ReviewRatingItem with
 * the held fragment and review data.
 */
package app.checkout.ui

import androidx.compose.runtime.Composable

import app.norvenex.android.network.models.reviewRating.ReviewRatingData

class ReviewRatingLambda(
    val fragment: ReviewsFragment,
    val reviewRatingData: ReviewRatingData,
    val changed: Int
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        ReviewsFragment.ReviewRatingItem(fragment, reviewRatingData)
    }
}
