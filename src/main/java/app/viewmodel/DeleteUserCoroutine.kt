package app.viewmodel

import app.network.safeApiCall
import app.repository.ProfileDeleteUserCall

/**
 * Assigns value directly, so it must be called from the main thread.
 */
suspend fun ProfileViewModel.deleteUser(userId: String, token: String, password: String) {
    deleteUserResult.value = safeApiCall(ProfileDeleteUserCall(repository, userId, password, token)::call)
}
