/*
 * Fetches a paginated page list at path, sending params and inherited headers.
 */
package app.repository

class PageListGetPagesCall(val repository: PageListRepository, val path: String, private val params: HashMap<String, Any>) {

    suspend fun call() = repository.api.getPaginatedPages(path, repository.getHeaders(), params)
}
