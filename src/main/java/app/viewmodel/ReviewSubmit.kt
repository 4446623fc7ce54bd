package app.viewmodel

import app.network.safeApiCall
import app.repository.SubmitReviewCoroutine

class ReviewSubmit(private val viewModel: ReviewsViewModel,
                   private val endpoint: String,
                   private val reviewData: HashMap<String, Any>) {

    suspend fun fetch(){
        // The caller-supplied map is passed through as the review body.
        viewModel.submitData.value = safeApiCall(SubmitReviewCoroutine(viewModel.repository,endpoint,reviewData)::invoke)
    }

}
