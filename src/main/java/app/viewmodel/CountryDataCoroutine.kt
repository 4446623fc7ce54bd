/*
 * Fetches data for one country code and stores the safeApiCall result in countryResult.
 */
package app.viewmodel

import app.network.safeApiCall
import app.repository.ProfileGetCountriesCall

suspend fun ProfileViewModel.getCountryData(countryCode: String) {
    countryResult.value = safeApiCall(ProfileGetCountriesCall(repository, countryCode)::call)
}
