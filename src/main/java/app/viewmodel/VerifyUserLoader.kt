/*
 * Runs VerifyUserCall for an email, sets verifyUser to the result, then sets it to null, so only
 * observers active at that moment see the result.
 */
package app.viewmodel

import app.network.safeApiCall
import app.repository.VerifyUserCall

class VerifyUserLoader(
    private val viewModel: LoginViewModel,
    private val endpoint: String,
    private val email: String
    ) {
    suspend fun load() {
        viewModel.verifyUser.value =
            safeApiCall(VerifyUserCall(viewModel.repository, endpoint, email))
        viewModel.verifyUser.value = null
    }
}
