package app.repository

import base.BasePresenter

/**
 * Wraps one delete request so it can be built now and run later from a coroutine.
 */
class ProfileDeleteUserCall(private val repository: ProfileRepository, private val path: String, private val key: String, private val `val`: String) {
	/**
	 * Headers come from the static BasePresenter.headersOf with the given key and value, not from
	 * the repository.
	 */
	suspend fun call() = repository.apiInterface.deleteUser(path, BasePresenter.headersOf(key, `val` ))
}
