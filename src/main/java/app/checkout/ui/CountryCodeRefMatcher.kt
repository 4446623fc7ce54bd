/*
 * Predicate matching a country item's code against a shared reference, which is read on each call
 * so later reassignments apply.
 */
package app.checkout.ui

import app.norvenex.android.network.models.countries.CountryDataItem
import kotlin.jvm.internal.Ref

class CountryCodeRefMatcher(
    private val countryCode: Ref.ObjectRef<String>
) : Function1<CountryDataItem, Boolean> {
    override fun invoke(countryData: CountryDataItem): Boolean {
        return countryData.code == countryCode.element
    }
}
