package app.repository

/** Holds one request for a custom API's post. */
class GetCustomApiDetailsCall(private val repository: DetailsRepository, private val path: String) {
    /**
     * The path is sent as given, with the default headers and no token.
     */
    suspend fun call() = repository.api.getCustomApiDetails(path, repository.getHeaders())
}
