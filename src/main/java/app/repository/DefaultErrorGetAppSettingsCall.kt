/*
 * Fetches app settings at path using the repository's inherited headers.
 */
package app.repository

class DefaultErrorGetAppSettingsCall(val repository: DefaultErrorRepository, val path: String) {
    suspend fun call() = repository.api.getAppSettings(path, repository.getHeaders())
}
