/*
 * Loads the user profile for endpoint and token via safeApiCall into userProfileData.
 */
package app.viewmodel

import app.repository.homeUserProfileFetch
import app.network.safeApiCall

suspend fun DashboardViewModel.userProfileCoroutine(endpoint: String, token: String) {
    userProfileData.value = safeApiCall { repository.homeUserProfileFetch(endpoint, token) }
    userProfileData.value = null
}
