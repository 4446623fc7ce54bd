package app.viewmodel

import app.repository.forgotPasswordRequest
import app.network.safeApiCall

class ForgotPasswordJob(
    private val viewModel: ForgotPasswordViewModel,
    private val endpoint: String,
    private val email: String
) {
    suspend fun run() {
        viewModel.result.value =
            safeApiCall { viewModel.repository.forgotPasswordRequest(endpoint, email) }
        // Resetting to null after delivery stops a rotated screen from replaying the same reset
        // outcome.
        viewModel.result.value = null
    }
}
