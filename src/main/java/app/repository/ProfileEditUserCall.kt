/*
 * Sends body as the profile edit at path, with headers built from token.
 */
package app.repository

class ProfileEditUserCall(private val repository: ProfileRepository, private val path: String, private val token: String, private val body: HashMap<String, Any>) {
	suspend fun call() = repository.apiInterface.editUserProfile(path, repository.getHeaders(token), body)
}
