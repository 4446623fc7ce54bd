/*
 * Requests the user profile with the endpoint and token through safeApiCall and writes the result
 * into the checkout view model's userProfile holder.
 */
package app.viewmodel

import app.network.safeApiCall
import app.repository.UserProfileCall

class UserProfileFetch(private val viewModel: CheckoutViewModel, private val endpoint: String, private val token: String) {
    suspend fun fetch() {
        viewModel.userProfile.value = safeApiCall(UserProfileCall(viewModel.repository,
            endpoint,
            token)::invoke)
        viewModel.userProfile.value = null
    }
}
