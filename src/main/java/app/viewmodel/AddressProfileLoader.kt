/*
 * Fetches the user profile through the view model's repository with the given endpoint and token,
 * and writes the safeApiCall result to profile.
 */
package app.viewmodel

import app.repository.userProfileFetch
import app.network.safeApiCall

class AddressProfileLoader(
    private val viewModel: AddressViewModel,
    private val endpoint: String,
    private val token: String
) {
    suspend fun run() {
        // LiveData.value may only be set on the main thread, so run must be called there.
        viewModel.profile.value =
            safeApiCall {
                viewModel.repository.userProfileFetch(
                    endpoint,
                    token
                )
            }
        viewModel.profile.value = null
    }
}
