/*
 * Registers a user by passing a RegisterUserCall's invoke to safeApiCall and storing the wrapped
 * login result in the view model's loginResult.
 */
package app.viewmodel

import app.network.safeApiCall
import app.repository.RegisterUserCall

class RegisterUserAction(
    private val viewModel: AdditionalFieldViewModel,
    private val endpoint: String,
    private val body: HashMap<String, Any>
) {
    suspend fun run() {
        viewModel.loginResult.value =
            safeApiCall(
                RegisterUserCall(
                    viewModel.repository,
                    endpoint,
                    body
                )::invoke
            )
    }
}
