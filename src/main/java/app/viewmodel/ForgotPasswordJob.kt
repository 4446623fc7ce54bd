package app.viewmodel

import app.repository.forgotPasswordRequest
import app.network.safeApiCall

class ForgotPasswordJob(
    private val viewModel: ForgotPasswordViewModel,
    private val endpoint: String,
    private val email: String
) {
    suspend fun run() {
        // The screen's observer clears the result once it has it (ResultObserver), so a screen in
        // the background still learns the outcome when it is back.
        viewModel.result.value =
            safeApiCall { viewModel.repository.forgotPasswordRequest(endpoint, email) }
    }
}
