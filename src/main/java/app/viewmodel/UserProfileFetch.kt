package app.viewmodel

import app.api.safeApiCall
import app.repository.UserProfileCoroutine

class UserProfileFetch(private val viewModel: PaymentsViewModel, private val userId: String, private val token: String) {
    suspend fun fetch() {
        viewModel.userProfile.value = safeApiCall(UserProfileCoroutine(viewModel.repository,
            userId,
            token,
            null))
        // Cleared immediately after posting, so the profile result is not retained for later
        // observers.
        viewModel.userProfile.value = null
    }
}
