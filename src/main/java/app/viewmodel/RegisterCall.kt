/*
 * Sends the login parameters to an endpoint through the repository's userLoginRequest inside
 * safeApiCall, storing the result in loginViewModel.login.
 */
package app.viewmodel

import app.repository.userLoginRequest
import app.network.safeApiCall

class RegisterCall(val loginViewModel: LoginViewModel,val endpoint: String, val loginParams: HashMap<String, String>) {
    suspend fun fetch() {
        loginViewModel.login.value = safeApiCall { loginViewModel.repository.userLoginRequest(endpoint, loginParams) }
    }
}
