/*
 * Sends logout with headers from MyAppsRepository.buildHeaders, not getHeaders.
 */
package app.repository

class MyAppsLogoutCall(private val repository: MyAppsRepository) {
	suspend fun call() = repository.api.logout(repository.buildHeaders())
}
