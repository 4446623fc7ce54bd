package app.viewmodel

import app.network.safeApiCall
import app.repository.userLoginRequest

/** Signs in with the given fields and publishes the outcome to login. */
class LoginAttempt(private val viewModel: LoginViewModel, private val endpoint: String, private val params: HashMap<String, Any>) {
    /**
     * Writes login.value directly, so load must run on the main thread.
     */
    suspend fun load() {
        viewModel.login.value = safeApiCall { viewModel.repository.userLoginRequest(endpoint, params) }
    }
}
