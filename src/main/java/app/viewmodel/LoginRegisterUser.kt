/*
 * Sends email and password to an endpoint through safeApiCall and puts the result in the login
 * view model's loginAttempt.
 */
package app.viewmodel

import app.repository.LoginRegisterUserFetch
import app.network.safeApiCall

class LoginRegisterUser(val loginViewModel: LoginViewModel, val endpoint: String, val email: String, val password: String) {
    suspend fun fetch() {
        loginViewModel.loginAttempt.value = safeApiCall(LoginRegisterUserFetch(loginViewModel.repository, endpoint, email, password)::fetch)
    }
}
