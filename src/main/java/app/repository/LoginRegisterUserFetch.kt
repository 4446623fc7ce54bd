/*
 * Registers a user from email and password by posting a parameter map through registerUser to the
 * stored endpoint, with headers from the LoginRepository.
 */
package app.repository

import app.norvenex.android.network.models.login.LoginData

class LoginRegisterUserFetch(
    private val repository: LoginRepository,
    private val endpoint: String,
    private val email: String,
    private val password: String,
) {
    suspend fun fetch(): LoginData {
        val headers = repository.getHeaders()
        val params = HashMap<String, Any>()
        params["email"] = email
        params["password"] = password
        // Name, social and phone keys are filled blank so all eight keys are sent.
        params["first_name"] = ""
        params["last_name"] = ""
        params["register_type"] = "0"
        params["social_access_token"] = ""
        params["social_id"] = ""
        params["phone"] = ""
        return repository.apiInterface.registerUser(endpoint, headers, params)
    }
}
