package app.repository

class CartAllCountriesFetch(
    private val repository: CartRepository,
    private val endpoint: String
) {
    /**
     * Uses the repository's no-argument authHeaders, so no caller token is applied.
     */
    suspend fun fetch(): Any {
        val headers = repository.authHeaders()
        return repository.apiInterface.getAllCountries(endpoint, headers)
    }
}
