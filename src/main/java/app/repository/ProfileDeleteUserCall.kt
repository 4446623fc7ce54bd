package app.repository

/**
 * Wraps one delete request so it can be built now and run later from a coroutine.
 */
class ProfileDeleteUserCall(private val repository: ProfileRepository, private val path: String, private val userId: String, private val token: String) {
	/**
	 * The repository's headers carry the token, so the server deletes that token's user.
	 */
	suspend fun call() = repository.apiInterface.deleteUser(path, repository.getHeaders(token))
}
