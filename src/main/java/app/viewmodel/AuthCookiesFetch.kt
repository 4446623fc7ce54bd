/*
 * Requests auth cookies through safeApiCall with the given endpoint and token, and writes the
 * result into the view model's authCookies holder.
 */
package app.viewmodel

import app.network.safeApiCall
import app.repository.UserAuthCookiesCall

class AuthCookiesFetch(private val viewModel: AdditionalFieldViewModel, private val endpoint: String, private val token: String) {
    suspend fun fetch() {
        viewModel.authCookies.value = safeApiCall(UserAuthCookiesCall(viewModel.repository,
            endpoint,
            token)::invoke)
        viewModel.authCookies.value = null
    }
}
