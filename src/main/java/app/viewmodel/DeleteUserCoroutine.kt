package app.viewmodel

import app.base.BasePresenter
import app.repository.ProfileDeleteUserCall

/**
 * Assigns value directly, so it must be called from the main thread.
 */
suspend fun ProfileViewModel.deleteUser(userId: String, token: String, password: String) {
    deleteUserResult.value = BasePresenter.map(ProfileDeleteUserCall(repository, userId, password, token))
}
