package app.repository

import app.norvenex.android.network.models.countries.CountryData

class CartAllCountriesFetch(
    private val repository: CartRepository,
    private val endpoint: String
) {
    /**
     * Uses the repository's no-argument getHeaders, so no caller token is applied.
     */
    suspend fun fetch(): CountryData {
        val headers = repository.getHeaders()
        return repository.apiInterface.getAllCountries(endpoint, headers)
    }
}
