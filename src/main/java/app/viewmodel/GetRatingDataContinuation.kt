package app.viewmodel

import app.network.execute
import app.repository.ReviewsGetRatingCall
import java.util.HashMap

suspend fun ReviewsViewModel.getRatingDataContinuation(key: String, params: HashMap<String, Int>) {
    // Observers of ratingData receive whatever execute returns for this call.
    ratingData.value = execute {
        ReviewsGetRatingCall(repository, key, params).execute()
    }
}
