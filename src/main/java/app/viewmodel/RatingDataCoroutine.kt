package app.viewmodel

import app.network.safeApiCall
import app.repository.ReviewsGetRatingCall
import java.util.HashMap

/**
 * The params map holds Int values, unlike the Any maps passed to the other calls.
 */
suspend fun ReviewsViewModel.getRatingData(endpoint: String, params: HashMap<String, Int>) {
    // Observers of ratingData receive whatever safeApiCall returns for this call.
    ratingData.value = safeApiCall {
        ReviewsGetRatingCall(repository, endpoint, params).call()
    }
}
