/*
 * Fetches countries from an endpoint through safeApiCall and stores the result in the view model's
 * countries.
 */
package app.viewmodel

import app.repository.CartAllCountriesFetch
import app.network.safeApiCall

class CartCountryDataFetch(val viewModel: CountryRewardsViewModel, val endpoint: String) {
    suspend fun fetch() {
        viewModel.countries.value = safeApiCall(CartAllCountriesFetch(viewModel.repository, endpoint)::fetch)
    }
}
