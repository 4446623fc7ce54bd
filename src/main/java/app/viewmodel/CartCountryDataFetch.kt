package app.viewmodel

class CartCountryDataFetch(val viewModel: CountryRewardsViewModel, val countryCode: String) {
    suspend fun fetch() {
        // Replaces the whole country list with one suspending repository call.
        viewModel.countries.value = viewModel.repository.cartAllCountriesFetch(countryCode)
    }
}
