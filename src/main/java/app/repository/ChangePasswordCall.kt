package app.repository

import app.norvenex.android.network.models.changePassword.ChangePasswordData

/** Changes the signed-in user's password (old, new and confirmed in params). */
class ChangePasswordCall(
    private val repository: ProfileRepository,
    private val endpoint: String,
    private val token: String,
    private val params: HashMap<String, String>
) : suspend () -> ChangePasswordData {
    /**
     * getHeaders(token) ties the change to that token's user, and params are sent without being
     * checked here.
     */
    override suspend fun invoke() = repository.apiInterface.changePassword(endpoint, repository.getHeaders(token), params)
}
