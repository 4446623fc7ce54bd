/*
 * Fetches default data at path using the repository's inherited headers.
 */
package app.repository

class DefaultErrorGetDefaultDataCall(val repository: DefaultErrorRepository, val path: String) {
    suspend fun call() = repository.api.getDefaultData(path, repository.getHeaders())
}
