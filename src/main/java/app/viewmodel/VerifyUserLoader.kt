package app.viewmodel

import app.base.BasePresenter
import app.repository.VerifyUserContinuation

class VerifyUserLoader(
    private val viewModel: LoginViewModel,
    private val username: String,
    private val password: String
    ) {
    suspend fun load() {
        // The result is posted and then at once replaced by null, so observers must react to the
        // first value.
        viewModel.verifyUser.value =
            BasePresenter.execute(VerifyUserContinuation(viewModel.repository, username, password, null))
        // Clearing leaves null as the held value, so a new observer gets no stale result.
        viewModel.verifyUser.value = null
    }
}
