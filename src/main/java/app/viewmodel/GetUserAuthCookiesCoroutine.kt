package app.viewmodel

import app.network.safeApiCall
import app.repository.LoginUserAuthCookiesFetch

/**
 * Retrieves authentication cookies for the specified user.
 *
 * @param vm Reference to the LoginViewModel.
 * @param endpoint The URL of the auth cookies.
 * @param token The signed-in user's token.
 */
suspend fun getUserAuthCookiesCoroutine(vm: LoginViewModel, endpoint: String, token: String)
{
    // Execute and set the LiveData directly using value
    val response = safeApiCall { LoginUserAuthCookiesFetch(vm.repository, endpoint, token).fetch() }
    // setValue notifies active observers synchronously, so they see the response before it is
    // cleared. Observers that attach later only see null.
    vm.authCookies.value = response
    // Clear the stored result after dispatching it
    vm.authCookies.value = null
}
