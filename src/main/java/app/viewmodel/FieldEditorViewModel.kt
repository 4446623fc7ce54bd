/*
 * Keeps checkout fields and states as LiveData and looks up a country's states in countryData, a
 * country list paired with a chosen country name.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.Resource
import app.repository.FieldEditorRepository
import app.norvenex.android.network.models.checkoutFields.CheckoutFieldData
import app.norvenex.android.network.models.countries.CountryDataItem
import app.norvenex.android.network.models.countries.State

class FieldEditorViewModel(val repository: FieldEditorRepository) : ViewModel() {
    val states = MutableLiveData<ArrayList<State>>()
    val checkoutFields = MutableLiveData<Resource<CheckoutFieldData>>()
    /**
     * Must be set before getStates can find anything; while unset, getStates returns null and an
     * empty name.
     */
    lateinit var countryData: Pair<List<CountryDataItem>, String>

    /**
     * Returns the states of the country named in countryData.second, paired with that name.
     */
    fun getStates(): Pair<ArrayList<State>?, String> {
        if (!::countryData.isInitialized) return null to ""
        val countryName = countryData.second
        val matches = countryData.first.filter { it.name == countryName }
        // Names are compared with ==, so case must agree exactly; no match gives null but keeps
        // the name.
        if (matches.isEmpty()) return null to countryName
        // Only the first match is used.
        val states = matches.first().states
        return states to countryName
    }
}
