/*
 * Each call() sends the url, inherited headers and param map as one custom search.
 */
package app.repository

class CustomSearchFetchCall(private val repository: CustomSearchRepository, private val url: String, private val param: HashMap<String, Any>) {
	suspend fun call() = repository.apiInterface.fetchCustomSearchData(url, repository.getHeaders(), param)
}
