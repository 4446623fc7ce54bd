package app.viewmodel

import app.base.BasePresenter
import app.repository.ProfileGetCountriesCall

/**
 * Sets value directly, so it must be called on the main thread.
 */
suspend fun ProfileViewModel.getCountryData(countryCode: String) {
    countryResult.value = BasePresenter.map(ProfileGetCountriesCall(repository, countryCode))
}
