/*
 * Predicate that is true when a country item's code equals the fixed string given at construction.
 */
package app.checkout.ui

import app.norvenex.android.network.models.countries.CountryDataItem

class CountryCodeMatcher(
    private val countryCodeString: String
) : Function1<CountryDataItem, Boolean> {
    override fun invoke(countryData: CountryDataItem): Boolean {
        return countryData.code == countryCodeString
    }
}
