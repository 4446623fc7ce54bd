/*
 * Fetches all countries at path; the headers here take no token.
 */
package app.repository

class ProfileGetCountriesCall(private val repository: ProfileRepository, private val path: String) {
	suspend fun call() = repository.apiInterface.getAllCountries(path, repository.getHeaders())
}
