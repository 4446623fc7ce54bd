/*
 * Holds the ApiService as api for SubmitReviewCall, beside the inherited getHeaders.
 */
package app.repository

import network.ApiService
import base.BasePresenter

class ReviewsRepository(apiInterface: ApiService): BasePresenter() {

    val api = apiInterface

}
