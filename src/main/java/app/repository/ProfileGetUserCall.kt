package app.repository

/**
 * Holds one user profile request authorised by the given key.
 */
class ProfileGetUserCall(private val repository: ProfileRepository, private val path: String, private val key: String) {
	suspend fun call() = repository.apiInterface.getUserProfile(path, repository.getHeaders(key))
}
