/*
 * Supplies the checkout address screens with billing and shipping field values, taken either from
 * the shopper's saved profile or from the separately held billing and shipping objects, as
 * useProfile selects. Every getter returns a String and falls back to an empty string when the
 * chosen source, its address or the field is missing. The country-name getters find the country by
 * code in countries and, when the address has a state code, load that country's states into
 * billingStates or shippingStates, which the state-name getters then search. Calling a state
 * getter first returns the raw state code.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.norvenex.android.network.models.countries.CountryDataItem
import app.norvenex.android.network.models.countries.State
import app.norvenex.android.network.models.userProfile.Billing
import app.norvenex.android.network.models.userProfile.Shipping
import app.norvenex.android.network.models.userProfile.UserProfileData

class CheckoutAddressViewModel : ViewModel() {
    /**
     * Read by every getter while useProfile is true; a null profile, or a null billing or shipping
     * inside it, makes those getters return empty strings.
     */
    var profile: UserProfileData? = null
    /**
     * Chooses the one source all getters read: true uses profile, false uses billing and shipping,
     * and the unchosen source is ignored even when filled.
     */
    var useProfile = false
    var billing: Billing? =null
    var shipping: Shipping? =null

    val isBillingValid = MutableLiveData<Boolean>()

    val isShippingValid =  MutableLiveData<Boolean>()

    val isBillingEdited = MutableLiveData<Boolean>()

    val isShippingEdited = MutableLiveData<Boolean>()

    val isSaved = MutableLiveData<Boolean>()

    val isSaving = MutableLiveData<Boolean>()

    /** Set when the billing form has saved the address to the signed-in shopper's profile. */
    val profileUpdated = MutableLiveData<Boolean>()

    /**
     * Searched case-insensitively by code in both country-name getters; when empty, those getters
     * return an empty name.
     */
    var countries = ArrayList<CountryDataItem>()

    /**
     * Filled only by getBillingCountryName, which replaces the whole list; while empty,
     * getBillingStateName returns the state code unchanged.
     */
    var billingStates = ArrayList<State>()

    /**
     * Same role for shipping: set by getShippingCountryName and read by getShippingStateName.
     */
    var shippingStates = ArrayList<State>()

    /**
     * Pattern shared by the plain getters below: useProfile picks the source, and any null along
     * the chain yields an empty string, never null.
     */
    fun getBillingEmail(): String{
        if (useProfile){
            return profile?.billing?.email ?: ""
        }
        return billing?.email ?: ""
    }
    fun getBillingCompany(): String{
        if (useProfile){
            return profile?.billing?.company ?: ""
        }
        return billing?.company ?: ""
    }

    fun getBillingAddress1(): String{
        if (useProfile){
            return profile?.billing?.address_1 ?: ""
        }
        return billing?.address_1 ?: ""
    }

    fun getBillingAddress2(): String{
        if (useProfile){
            return profile?.billing?.address_2 ?: ""
        }
        return billing?.address_2 ?: ""
    }

    fun getBillingCity(): String{
        if (useProfile){
            return profile?.billing?.city ?: ""
        }
        return billing?.city ?: ""
    }

    /**
     * Maps the billing state code to its name; for example, code "ny" matches a State with code
     * "NY" and returns that State's name, and with no match the code itself comes back.
     */
    fun getBillingStateName(): String{
        var billingStateCode = ""
        if (useProfile){
            // This null check is what keeps the !! on the next line from throwing.
            if (profile?.billing != null) {
                billingStateCode = profile!!.billing!!.state
            }
        } else if (billing != null) {
            billingStateCode = billing!!.state
        }

        if (billingStates.isEmpty()) {
            return billingStateCode
        }
        // If several states share the code, the first in list order wins.
        val billingStateList = ArrayList<State>()
        for (state in billingStates) {
            if (state.code.equals(billingStateCode, ignoreCase = true)) {
                billingStateList.add(state)
            }
        }
        return if (billingStateList.isNotEmpty()) {
            billingStateList.first().name
        } else {
            billingStateCode
        }
    }
    fun getBillingFirstName(): String {
        if (useProfile){
            return profile?.billing?.first_name ?: ""
        }
        return billing?.first_name ?: ""
    }
    fun getShippingFirstName(): String {
        if (useProfile){
            return profile?.shipping?.first_name ?: ""
        }
        return shipping?.first_name ?: ""
    }

    fun getBillingLastName(): String {
        if (useProfile){
            return profile?.billing?.last_name ?: ""
        }
        return billing?.last_name ?: ""
    }

    fun getShippingLastName(): String {
        if (useProfile){
            return profile?.shipping?.last_name ?: ""
        }
        return shipping?.last_name ?: ""
    }
    fun getShippingAddress1(): String {
        if (useProfile){
            return profile?.shipping?.address_1 ?: ""
        }
        return shipping?.address_1 ?: ""
    }
    fun getShippingAddress2(): String {
        if (useProfile){
            return profile?.shipping?.address_2 ?: ""
        }
        return shipping?.address_2 ?: ""
    }
    fun getShippingCompany(): String {
        if (useProfile){
            return profile?.shipping?.company ?: ""
        }
        return shipping?.company ?: ""
    }
    /**
     * Returns the shipping country's name; for example, shipping.country "us" matching a country
     * coded "US" returns its name and, if the state code is nonempty, loads its states into
     * shippingStates, so call it before getShippingStateName.
     */
    fun getShippingCountryName(): String {
        var shippingCountryName = ""
        var shippingCountryCode = ""
        var shippingStateCode = ""
        if (useProfile){
            if (profile?.shipping != null) {
                shippingCountryCode = profile?.shipping?.country ?: ""
                shippingStateCode = profile!!.shipping!!.state
            }
        } else if (shipping != null) {
            shippingCountryCode = shipping!!.country
            shippingStateCode = shipping!!.state
        }

        val shippingCountryList = ArrayList<CountryDataItem>()
        for (country in countries) {
            if (country.code.equals(shippingCountryCode, true)) {
                shippingCountryList.add(country)
            }
        }

        // Without a match the name stays empty and shippingStates keeps whatever it held before,
        // possibly another country's states.
        if (shippingCountryList.isNotEmpty()) {
            shippingCountryName = shippingCountryList.first().name

            if (shippingStateCode.isNotEmpty()) {
                shippingStates = shippingCountryList.first().states
            }

        }
        return shippingCountryName
    }

    fun getShippingPostcode(): String {
        if (useProfile){
            return profile?.shipping?.postcode ?: ""
        }
        return shipping?.postcode ?: ""
    }
    fun getBillingPostcode(): String {
        if (useProfile){
            return profile?.billing?.postcode ?: ""
        }
        return billing?.postcode ?: ""
    }
    /**
     * Mirrors getBillingStateName but searches shippingStates, so its result depends on
     * getShippingCountryName having run for the current address.
     */
    fun getShippingStateName(): String {
        var shippingStateCode = ""
        if (useProfile){
            if (profile?.shipping != null) {
                shippingStateCode = profile!!.shipping!!.state
            }
        } else if (shipping != null) {
            shippingStateCode = shipping!!.state
        }

        if (shippingStates.isEmpty()) {
            return shippingStateCode
        }
        val shippingStateList = ArrayList<State>()
        for (state in shippingStates) {
            if (state.code.equals(shippingStateCode, ignoreCase = true)) {
                shippingStateList.add(state)
            }
        }
        return if (shippingStateList.isNotEmpty()) {
            shippingStateList.first().name
        } else {
            shippingStateCode
        }
    }

    fun getShippingCity(): String {
        if (useProfile){
            return profile?.shipping?.city ?: ""
        }
        return shipping?.city ?: ""
    }

    /**
     * Mirrors getShippingCountryName for the billing address, replacing billingStates on a match
     * with a nonempty state code.
     */
    fun getBillingCountryName(): String {
        var billingCountryName = ""
        var billingCountryCode = ""
        var billingStateCode = ""
        if (useProfile){
            if (profile?.billing != null) {
                billingCountryCode = profile?.billing?.country ?: ""
                billingStateCode = profile!!.billing!!.state
            }
        } else if (billing != null) {
            billingCountryCode = billing!!.country
            billingStateCode = billing!!.state
        }

        val billingCountryList = ArrayList<CountryDataItem>()
        for (country in countries) {
            if (country.code.equals(billingCountryCode, true)) {
                billingCountryList.add(country)
            }
        }
            if (billingCountryList.isNotEmpty()) {
                billingCountryName = billingCountryList.first().name
                if (billingStateCode.isNotEmpty()) {
                    billingStates = billingCountryList.first().states
                }
            }


        return billingCountryName
    }

    fun getBillingPhone(): String {
        if (useProfile){
            return profile?.billing?.phone ?: ""
        }
        return billing?.phone ?: ""
    }

}
