/*
 * Validates a billing form whose fields live in Compose MutableState holders and, once every
 * required field passes, submits it through BillingDetailsFragment. Checks run in a fixed order
 * and only the first failure is reported, as a toast. On success the values are trimmed, country
 * and state names are mapped to codes using the ApiData country list and then the fragment's own
 * list, and the results are built into a Billing. Ship-to flags on the shared ApiData singleton
 * are then set from the fragment's settings. The login state and the fragment's flags decide
 * whether updateUserProfile or saveAddressAndNavigate receives the result.
 */
package app.checkout.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.userProfile.Billing
import app.toast.ToastHelper
import utils.DateUtils

/**
 * Used as a plain click callback; it holds the state objects rather than their values, so each
 * call reads whatever the user has typed by then. Company and address2 are passed through but
 * never validated, so they may be empty.
 */
class BillingSubmitAction(
    private val firstName: MutableState<String>,
    private val fragment: BillingDetailsFragment,
    private val lastName: MutableState<String>,
    private val email: MutableState<String>,
    private val phone: MutableState<String>,
    private val country: MutableState<String>,
    private val address: MutableState<String>,
    private val city: MutableState<String>,
    private val state: MutableState<String>,
    private val zip: MutableState<String>,
    private val company: MutableState<String>,
    private val address2: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        // Branches are tested top to bottom and stop at the first hit: with an empty last name and
        // a malformed email, only the last-name toast appears, and nothing is submitted until
        // every branch passes.
        when {
            firstName.value.isEmpty() -> {
                ToastHelper.makeToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.first_name)
                ).show()
            }

            lastName.value.isEmpty() -> {
                ToastHelper.makeToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.last_name)
                ).show()
            }

            email.value.isEmpty() -> {
                ToastHelper.makeToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.email_empty)
                ).show()
            }

            // Only reached for a non-empty email; the check runs on the untrimmed text, while the
            // submitted email is trimmed later.
            !DateUtils.validateEmail(email.value) -> {
                ToastHelper.makeToast(
                    fragment.requireContext(),
                    fragment.getString(R.string._valid_email)
                ).show()
            }

            phone.value.isEmpty() -> {
                ToastHelper.makeToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.enter_phonenumber)
                ).show()
            }

            // Counts characters of the untrimmed text, so spaces and symbols count too: "12345"
            // (5) and any 15-character value are rejected, while lengths 6 through 14 pass.
            phone.value.length !in 6..14 -> {
                ToastHelper.makeToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.valid_phone_number)
                ).show()
            }

            country.value.isEmpty() -> {
                ToastHelper.makeToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.billing_country)
                ).show()
            }

            address.value.isEmpty() -> {
                ToastHelper.makeToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.billing_address)
                ).show()
            }

            city.value.isEmpty() -> {
                ToastHelper.makeToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.blilling_city)
                ).show()
            }

            state.value.isEmpty() -> {
                ToastHelper.makeToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.billing_state)
                ).show()
            }

            zip.value.isEmpty() -> {
                ToastHelper.makeToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.billing_zipcode)
                ).show()
            }

            else -> {
                // Defaults to the typed text, so a name with no match in either lookup is sent as
                // entered rather than as a code.
                var countryCode = country.value.trim()
                var stateCode = state.value.trim()

                // ApiData is a lazily created singleton; the same null check guards every later
                // access in this method.
                if (ApiData.instance == null) {
                    ApiData.instance = ApiData()
                }
                val countries =
                    ApiData.instance!!.getCountries(fragment.requireContext())

                // Resolve the entered country and state names to their codes
                val matchingCountries =
                    countries.filter { it.name.equals(country.value, ignoreCase = true) }

                // The name comparison uses the untrimmed field, so trailing spaces prevent a
                // match. Only the first matching country is used, and states are searched only
                // within it, so the state keeps its typed text when the country is not found.
                if (matchingCountries.isNotEmpty()) {
                    countryCode = matchingCountries.first().code
                    val states = matchingCountries.first().states

                    val matchingStates =
                        states.filter { it.name.equals(state.value, ignoreCase = true) }
                    if (matchingStates.isNotEmpty()) {
                        stateCode = matchingStates.first().code
                    }
                }

                // These trimmed copies feed both the Billing object and the fragment call, so the
                // two stay consistent.
                val _fname = firstName.value.trim()
                val _lname = lastName.value.trim()
                val _company = company.value.trim()
                val _email = email.value.trim()
                val _phone = phone.value.trim()
                val _addressOne = address.value.trim()
                val _addressTwo = address2.value.trim()
                val _city = city.value.trim()
                val _zip = zip.value.trim()

                val settingsData = fragment.settingsData

                // When the fragment has no settings loaded, nothing below runs: no Billing is
                // built, no toast is shown and neither fragment method is called.
                settingsData?.let { settings ->

                    val countries = fragment.countries.orEmpty()

                    // This second pass compares against the current countryCode and stateCode,
                    // which the first pass may already have turned into codes; values change here
                    // only if they still equal a name in the fragment's own country list.
                    val matchingCountries =
                        countries.filter { it.name.equals(countryCode, ignoreCase = true) }

                    if (matchingCountries.isNotEmpty()) {
                        countryCode = matchingCountries.first().code
                        val states = matchingCountries.first().states

                        val matchingStates =
                            states.filter { it.name.equals(stateCode, ignoreCase = true) }
                        if (matchingStates.isNotEmpty()) {
                            stateCode = matchingStates.first().code
                        }
                    }

                    // Arguments are positional, in the order address1, address2, city, company,
                    // country, email, first name, last name, phone, zip, state.
                    val billing = Billing(
                        _addressOne,
                        _addressTwo,
                        _city,
                        _company,
                        countryCode,
                        _email,
                        _fname,
                        _lname,
                        _phone,
                        _zip,
                        stateCode
                    )

                    // If no setting with this id exists, the ApiData ship-to flags keep whatever
                    // values they already had.
                    val filteredList = settings.filter { it.id == "woocommerce_ship_to_destination" }

                    if (filteredList.isNotEmpty()) {
                        try {
                            val res = filteredList.first().value.toString()
                            if (ApiData.instance == null) {
                                ApiData.instance = ApiData()
                            }
                            when {
                                // A value of shipping clears shipToBillingAddress and billing sets
                                // it. Any other text sets forceShipToBillingAddress instead and
                                // leaves shipToBillingAddress untouched.
                                res.equals("shipping", ignoreCase = true) -> {
                                    ApiData.instance!!.shipToBillingAddress = false
                                }

                                res.equals("billing", ignoreCase = true) -> {
                                    ApiData.instance!!.shipToBillingAddress = true
                                }

                                else -> {
                                    ApiData.instance!!.forceShipToBillingAddress = true
                                }
                            }
                        } catch (ex: Exception) {
                            // A failure while reading the value falls back to the same forced
                            // ship-to-billing flag as an unrecognised value.
                            ex.printStackTrace()
                            if (ApiData.instance == null) {
                                ApiData.instance = ApiData()
                            }
                            ApiData.instance!!.forceShipToBillingAddress = true
                        }
                    }


                    // Outside the cart flow the profile is updated. From the cart, a logged-in
                    // user with radioDefaultSelection also updates the profile, while a logged-in
                    // user without it, or a guest, goes to saveAddressAndNavigate.
                    if (fragment.fromCartScreen) {
                        // Login state comes from the isLoggedIn flag in CMS_SHARED_PREFERENCES and
                        // is read as false when absent.
                        val isUserLoggedIn = fragment.requireContext().getSharedPreferences(
                            "CMS_SHARED_PREFERENCES",
                            Context.MODE_PRIVATE
                        )
                            .getBoolean("isLoggedIn", false)
                        if (isUserLoggedIn) {
                            if (fragment.radioDefaultSelection) {
                                fragment.updateUserProfile(
                                    billing,
                                    _fname,
                                    _lname,
                                    _company,
                                    countryCode,
                                    _addressOne,
                                    _addressTwo,
                                    _city,
                                    stateCode,
                                    _zip
                                )

                            } else {
                                fragment.saveAddressAndNavigate(
                                    billing,
                                    _fname,
                                    _lname,
                                    _company,
                                    countryCode,
                                    _addressOne,
                                    _addressTwo,
                                    _city,
                                    stateCode,
                                    _zip
                                )
                                return

                            }
                        } else {
                            fragment.saveAddressAndNavigate(
                                billing,
                                _fname,
                                _lname,
                                _company,
                                countryCode,
                                _addressOne,
                                _addressTwo,
                                _city,
                                stateCode,
                                _zip
                            )
                            return
                        }
                    } else {
                        fragment.updateUserProfile(
                            billing,
                            _fname,
                            _lname,
                            _company,
                            countryCode,
                            _addressOne,
                            _addressTwo,
                            _city,
                            stateCode,
                            _zip
                        )
                    }
                }
            }
        }
    }
}
