package app.repository

import base.BasePresenter
import network.ApiService

/**
 * Serves sign-in: login, registration, the account check and the signed-in user's data.
 */
class LoginRepository(val apiInterface: ApiService) : BasePresenter()

/** Signs in with the given fields (email and password, or a social token). */
suspend fun LoginRepository.userLoginRequest(endpoint: String, params: Map<String, Any>) =
    apiInterface.login(endpoint, getHeaders(), params)

/** Asks whether an email has an account. */
class VerifyUserCall(private val repository: LoginRepository, private val endpoint: String, private val email: String) :
    suspend () -> app.norvenex.android.network.models.login.VerifyUserData {
    /**
     * The email is the only field in the body, under "email". The headers carry no token, so this
     * works before anyone signs in.
     */
    override suspend fun invoke() = repository.apiInterface.verifyUser(endpoint, repository.getHeaders(), hashMapOf("email" to email))
}
