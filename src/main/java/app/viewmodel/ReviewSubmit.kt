/*
 * Submits the review map to the endpoint through SubmitReviewCall, wrapped in safeApiCall. The
 * result lands in the reviews view model's submitData holder.
 */
package app.viewmodel

import app.network.safeApiCall
import app.repository.SubmitReviewCall

class ReviewSubmit(private val viewModel: ReviewsViewModel,
                   private val endpoint: String,
                   private val reviewData: HashMap<String, Any>) {

    suspend fun fetch(){
        viewModel.submitData.value = safeApiCall(SubmitReviewCall(viewModel.repository,endpoint,reviewData)::invoke)
    }

}
