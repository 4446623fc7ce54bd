/*
 * Deletes a user and stores the result in deleteUserResult; the call receives userId before token.
 */
package app.viewmodel

import app.network.safeApiCall
import app.repository.ProfileDeleteUserCall

suspend fun ProfileViewModel.deleteUser(endpoint: String, token: String, userId: String) {
    deleteUserResult.value = safeApiCall(ProfileDeleteUserCall(repository, endpoint, userId, token)::call)
}
