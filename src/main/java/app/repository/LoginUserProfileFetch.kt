/*
 * Loads the user profile from the stored endpoint, passing the caller's authToken to getHeaders
 * rather than using the no-argument form.
 */
package app.repository

import app.norvenex.android.network.models.userProfile.UserProfileData

class LoginUserProfileFetch(
    private val repository: LoginRepository,
    private val endpoint: String,
    private val authToken: String
) {
    suspend fun fetch(): UserProfileData {
        val headers = repository.getHeaders(authToken)
        return repository.apiInterface.getUserProfile(endpoint, headers)
    }
}
