package app.viewmodel

import app.network.safeApiCall
import app.repository.LoginUserProfileFetch

/**
 * Retrieves the user profile.
 *
 * @param vm Reference to the LoginViewModel.
 * @param endpoint The URL of the user profile.
 * @param token The signed-in user's token.
 */
suspend fun getUserProfileCoroutine(vm: LoginViewModel, endpoint: String, token: String)
{
    // Execute and set the LiveData directly using value
    val response = safeApiCall { LoginUserProfileFetch(vm.repository, endpoint, token).fetch() }
    // Active observers receive the profile synchronously. The value is then cleared, so any
    // observer that attaches later receives only null.
    vm.userProfile.value = response
    // Clear the stored result after dispatching it
    vm.userProfile.value = null
}
