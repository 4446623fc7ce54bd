/*
 * Builds the billing step of checkout as one scrolling Compose column of text fields. Each field's
 * state is seeded once from CheckoutAddressViewModel, which is scoped to the activity and given
 * the saved billing address, the profile and the store's countries. Country and state become
 * tap-to-pick dropdowns when the store lists them, and free-text fields otherwise. The list of
 * states follows the chosen country on every recomposition. Continue hands every field's state
 * holder to BillingSubmitAction, which reads the current values when tapped.
 */
package app.checkout.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.DropdownMenu
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.viewmodel.CheckoutAddressViewModel

/**
 * The billing form of [fragment]: names, company, email, phone, country and state (lists of the
 * store's countries, or free text when it has none), address, city and postcode, seeded from the
 * billing address saved before or, while none is, the signed-in shopper's profile; a signed-in
 * shopper may save it as the profile's address. Continue checks and saves it (BillingSubmitAction).
 */
@Composable
fun BillingFormContent(fragment: BillingDetailsFragment) {
    val context = fragment.requireContext()
    // Remembered, so the view model is seeded only on the first composition and not on every
    // recomposition.
    val form = remember {
        ViewModelProvider(fragment.requireActivity())[CheckoutAddressViewModel::class.java].apply {
            // The profile is used only when a shopper is signed in and no billing address has been
            // saved yet.
            useProfile = fragment.loginData != null && ApiData.getInstance().getBilling(context) == null
            profile = ApiData.getInstance().getUserProfileData(context)
            billing = ApiData.getInstance().getBilling(context)
            countries = fragment.countries ?: ArrayList()
        }
    }
    // Each field is seeded from the view model once. Later recompositions keep the shopper's
    // edits.
    val firstName = remember { mutableStateOf(form.getBillingFirstName()) }
    val lastName = remember { mutableStateOf(form.getBillingLastName()) }
    val company = remember { mutableStateOf(form.getBillingCompany()) }
    val email = remember { mutableStateOf(form.getBillingEmail()) }
    val phone = remember { mutableStateOf(form.getBillingPhone()) }
    // The country's name first: it loads the states the state's name is looked up in
    val country = remember { mutableStateOf(form.getBillingCountryName()) }
    val state = remember { mutableStateOf(form.getBillingStateName()) }
    val address1 = remember { mutableStateOf(form.getBillingAddress1()) }
    val address2 = remember { mutableStateOf(form.getBillingAddress2()) }
    val city = remember { mutableStateOf(form.getBillingCity()) }
    val zip = remember { mutableStateOf(form.getBillingPostcode()) }
    // Starts from the fragment's current choice of saving as the default address.
    val saveAsDefault = remember { mutableStateOf(fragment.radioDefaultSelection) }

    // Recomputed on every recomposition from the seeded country list.
    val countryNames = ArrayList(form.countries.map { it.name })
    val states = remember { mutableStateOf(ArrayList<String>()) }
    // Follows the current country on each recomposition. A country that is not found, or has no
    // states, gives an empty list, which turns the state field into free text.
    states.value = ArrayList(form.countries.firstOrNull { it.name == country.value }?.states.orEmpty().map { it.name })

    Column(modifier = Modifier.padding(horizontal = 16.dp).verticalScroll(rememberScrollState())) {
        FormField(firstName, FirstNameSetter(firstName)) { FirstNameLabel(fragment)() }
        FormField(lastName, LastNameSetter(lastName)) { LastNameLabel(fragment)() }
        FormField(company, CompanySetter(company)) { CompanyLabel(fragment)() }
        FormField(email, TextValueSetter(email)) { EmailFieldContent(fragment)() }
        FormField(phone, DigitsOnlySetter(phone)) { PhoneFieldContent(fragment)() }
        // A store with no countries gets a typed country field.
        if (countryNames.isEmpty()) {
            FormField(country, TextValueSetter(country)) { CountryFieldContent(fragment)() }
        } else {
            val expanded = remember { mutableStateOf(false) }
            val size = remember { mutableStateOf(Size.Zero) }
            // Tapping toggles the list. CoordinatesTracker records the field's size so the menu
            // can match its width.
            PickField(country, { CountryFieldContent(fragment)() }, ToggleOnNonEmptyList(countryNames, expanded), CoordinatesTracker(size))
            // The width goes from measured pixels to dp. Before the first layout it is Size.Zero,
            // so the width is 0.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = ResetFlagAction(expanded),
                modifier = Modifier.width(with(LocalDensity.current) { size.value.width.toDp() }),
                content = { DropdownItemsContent(countryNames, country, expanded, state)(this) }
            )
        }
        FormField(address1, TextValueSetter(address1)) { AddressLine1FieldContent(fragment)() }
        FormField(address2, TextValueSetter(address2)) { AddressLine2FieldContent(fragment)() }
        FormField(city, TextValueSetter(city)) { CityFieldContent(fragment)() }
        // Uses the states of the country chosen at this recomposition.
        if (states.value.isEmpty()) {
            FormField(state, StateSetter(state)) { StateFieldContent(fragment)() }
        } else {
            val expanded = remember { mutableStateOf(false) }
            val size = remember { mutableStateOf(Size.Zero) }
            PickField(state, { StateFieldContent(fragment)() }, ToggleFlagIfNotEmpty(states, expanded), CoordinatesTracker(size))
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = ResetFlagAction(expanded),
                modifier = Modifier.width(with(LocalDensity.current) { size.value.width.toDp() }),
                content = { SelectionDropdownContent(states, state, expanded)(this) }
            )
        }
        FormField(zip, TextValueSetter(zip)) { ZipCodeFieldContent(fragment)() }
        // The save-as-default row appears only for a signed-in shopper.
        if (fragment.loginData != null) {
            Row(modifier = Modifier.clickable(onClick = ToggleSaveAsDefaultAction(fragment, saveAsDefault))) {
                // onCheckedChange is null, so the box is not tappable on its own. The row's click
                // toggles it.
                Checkbox(checked = saveAsDefault.value, onCheckedChange = null)
                Text(fragment.getString(R.string.save_as_default))
            }
        }
        // Receives the state holders rather than their values, so the submit sees what is typed at
        // the moment of the tap.
        Button(
            onClick = BillingSubmitAction(firstName, fragment, lastName, email, phone, country, address1, city, state, zip, company, address2),
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)
        ) {
            Text(fragment.getString(R.string.continue_))
        }
    }
}

/** One text field of the form, with its label. */
@Composable
private fun FormField(value: MutableState<String>, onChange: (String) -> Unit, label: @Composable () -> Unit) {
    // singleLine keeps Enter from adding line breaks to any field.
    OutlinedTextField(value = value.value, onValueChange = onChange, label = label, singleLine = true,
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp))
}

/** A field picked from a list: a tap opens the list; its width is recorded for the list's. */
@Composable
private fun PickField(value: MutableState<String>, label: @Composable () -> Unit, open: () -> Unit, measured: (androidx.compose.ui.layout.LayoutCoordinates) -> Unit) {
    // Reports the box's coordinates after each layout. The list width comes from them.
    Box(modifier = Modifier.onGloballyPositioned(measured)) {
        // Read-only, and its changes are ignored. The value comes only from the dropdown.
        OutlinedTextField(value = value.value, onValueChange = {}, readOnly = true, label = label,
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp))
        // Drawn after the field, so this overlay sits on top and catches every tap to open the
        // list.
        Box(modifier = Modifier.matchParentSize().clickable(onClick = open))
    }
}
