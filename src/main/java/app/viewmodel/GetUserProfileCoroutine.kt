package app.viewmodel

import app.network.safeApiCall
import app.repository.LoginUserProfileFetch

/**
 * Retrieves the user profile.
 *
 * @param vm Reference to the LoginViewModel.
 * @param userId The unique identifier of the user.
 * @param nonce Security nonce for the request.
 */
suspend fun getUserProfileCoroutine(vm: LoginViewModel, userId: String, nonce: String)
{
    // Execute and set the LiveData directly using value
    val response = safeApiCall { LoginUserProfileFetch(vm.repository, userId, nonce).fetch() }
    // Active observers receive the profile synchronously. The value is then cleared, so any
    // observer that attaches later receives only null.
    vm.userProfile.value = response
    // Clear the stored result after dispatching it
    vm.userProfile.value = null
}
