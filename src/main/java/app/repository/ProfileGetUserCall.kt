package app.repository

/**
 * Holds one user profile request authorised by the given token.
 */
class ProfileGetUserCall(private val repository: ProfileRepository, private val path: String, private val token: String) {
	suspend fun call() = repository.apiInterface.getUserProfile(path, repository.getHeaders(token))
}
