package app.viewmodel

import app.network.safeApiCall
import app.repository.ForgotPasswordRequest

class ForgotPasswordJob(
    private val viewModel: ForgotPasswordViewModel,
    private val email: String,
    private val callbackUrl: String
) {
    suspend fun run() {
        viewModel.result.value =
            safeApiCall(ForgotPasswordRequest(viewModel.repository, email, callbackUrl))
        // Resetting to null after delivery stops a rotated screen from replaying the same reset
        // outcome.
        viewModel.result.value = null
    }
}
