package app.viewmodel

import app.network.safeApiCall
import app.repository.ProfileGetUserCall

/**
 * Observers first receive the result and then null, so they must handle null.
 */
suspend fun ProfileViewModel.getUserProfile(userId: String, token: String) {
    // setValue delivers to active observers at once, so an observer that is inactive at this
    // moment only ever sees the null.
    userProfileResult.value = safeApiCall(ProfileGetUserCall(repository, userId, token)::call)
    // Cleared right after delivery so the result is not re-delivered to new observers
    userProfileResult.value = null
}
