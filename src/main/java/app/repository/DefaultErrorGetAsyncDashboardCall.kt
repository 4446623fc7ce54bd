/*
 * Fetches the async dashboard at path using the repository's inherited headers.
 */
package app.repository

class DefaultErrorGetAsyncDashboardCall(val repository: DefaultErrorRepository, val path: String) {
    suspend fun call() = repository.api.getAsyncDashboard(path, repository.getHeaders())
}
