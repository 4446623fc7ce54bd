/*
 * Renders the checkout shipping-address form in a scrolling column and hands the entered values
 * back to the host object passed in as shipping. On every recomposition, Content loads login
 * state, profile, countries and any stored shipping address into that object's checkout view
 * model. The form's remembered fields then take their first values from the view model. An
 * optional toggle decides whether the address fields are shown. Country and state each switch
 * between a free-text field and a dropdown menu, depending on what the country data holds. Theme
 * data picks the continue button's colours, and a tap on that button passes all nine field values
 * to submitShippingAddress.
 */
package app.checkout.ui

import android.content.Context
import android.graphics.Color
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.countries.CountryDataItem
import theme.gradientBrush
import theme.inputFontFamily
import theme.labelFontFamily
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * Keeps no state of its own beyond the shipping reference. Every flag, string, context, theme
 * value and view-model write goes through that object. requireContext is called during
 * composition, so a context must be available whenever Content runs.
 */
internal class ShippingSelectionContent(
    private val shipping: ShippingFragment
) {

    /**
     * Composes the whole form top to bottom, and the order of steps matters. The view model is
     * filled before the remembered fields read it. The state list is derived from the current
     * country before the state box decides between a text field and a menu.
     */
    @Composable
    fun Content() {
        // The outer column carries the background and the vertical scroll, so the fields, the
        // options and the button scroll together as one block when they exceed the screen height.
        Column(
            modifier = Modifier
                .background(colorResource(R.color.white_seven))
                .verticalScroll(rememberScrollState())
        ) {
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                // Toggle "ship to different address": saved preference when the option is shown, otherwise on
                val isShipToDifferent = remember {
                    mutableStateOf(
                        if (shipping.showShipToDifferent) {
                            // ApiData.instance is created on demand here and again before each
                            // later use. Each `!!` below has its own null check, so those reads
                            // still find an instance when this branch did not run (option hidden).
                            if (ApiData.instance == null) ApiData.instance = ApiData()
                            ApiData.instance!!.isShipToDifferentAddress()
                        } else {
                            // With the option hidden, nothing else in this file changes this
                            // state. The address fields below are therefore always composed in
                            // that case.
                            true
                        }
                    )
                }
                // Runs on every recomposition. A tap flips the state, recomposition follows, and
                // this line copies the new value into the host, so the host's flag follows each
                // toggle.
                shipping.shipToDifferentAddress = isShipToDifferent.value

                // The toggle row is composed only when the host enables the option. It is the only
                // place that flips isShipToDifferent.
                if (shipping.showShipToDifferent) {
                    // The whole row, image and text, is one click target that inverts the
                    // remembered toggle.
                    Row(
                        modifier = Modifier
                            .padding(top = 19.7.dp)
                            .clickable { isShipToDifferent.value = !isShipToDifferent.value },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The radio drawable is chosen from the current state, checked when true
                        // and unchecked when false. contentDescription is left empty.
                        Image(
                            painter = painterResource(
                                if (isShipToDifferent.value) R.drawable.ic_radio_checked_2
                                else R.drawable.ic_radio_unchecked
                            ),
                            contentDescription = "",
                            modifier = Modifier.size(20.dp)
                        )
                        Text(
                            text = shipping.getString(R.string.shipToDiffer),
                            modifier = Modifier.padding(start = 6.dp),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = labelFontFamily()
                        )
                    }
                }

                // Reads the login flag from shared preferences. An absent key counts as logged out
                // (false).
                shipping.checkoutViewModel.useProfile = shipping.requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
                ).getBoolean("isLoggedIn", false)
                // Same on-demand creation as above, needed before the profile read. This step runs
                // on every recomposition whether or not the toggle branch ran.
                if (ApiData.instance == null) ApiData.instance = ApiData()
                // The view model is refreshed with profile, countries and the shipping address on every
                // recomposition, before the remembered fields below take their first values from
                // it.
                shipping.checkoutViewModel.profile = ApiData.instance!!.getUserProfileData(shipping.requireContext())
                // The view model's country list comes from the host's mainCountriesList. The menus
                // further down instead use ApiData.getCountries.
                shipping.checkoutViewModel.countries = shipping.mainCountriesList
                if (ApiData.instance == null) ApiData.instance = ApiData()
                // Reads the stored shipping address through ApiData with the host's context. A
                // non-null result switches profile use off on the next line.
                shipping.checkoutViewModel.shipping = ApiData.instance!!.getShipping(shipping.requireContext())
                // The profile fills the form only while no shipping address is stored
                if (shipping.checkoutViewModel.shipping != null) shipping.checkoutViewModel.useProfile = false

                // Short alias for the view model whose getters seed the form fields.
                val form = shipping.checkoutViewModel
                // Each field is wrapped in remember, so its getter runs only on the first
                // composition. Later view-model refreshes above do not overwrite what the user has
                // typed. These states sit outside the ship-to-different branch, so their values
                // survive hiding and showing the fields.
                val shippingFirstName = remember { mutableStateOf(form.getShippingFirstName()) }
                val shippingLastName = remember { mutableStateOf(form.getShippingLastName()) }
                val shippingCompany = remember { mutableStateOf(form.getShippingCompany()) }
                // Country is held by name. The same name is matched against ApiData's country list
                // below to find that country's states.
                val shippingCountry = remember { mutableStateOf(form.getShippingCountryName()) }
                val shippingAddress1 = remember { mutableStateOf(form.getShippingAddress1()) }
                val shippingAddress2 = remember { mutableStateOf(form.getShippingAddress2()) }
                val shippingCity = remember { mutableStateOf(form.getShippingCity()) }
                // State is also held by name. Picking a new country resets it to an empty string.
                val shippingState = remember { mutableStateOf(form.getShippingStateName()) }
                val shippingPostalCode = remember { mutableStateOf(form.getShippingPostcode()) }

                // The address fields and both pickers are composed only while the toggle is on.
                // The states remembered inside this branch (menu flags, state list, anchor size)
                // are discarded when it turns off and start fresh when it turns on again.
                if (isShipToDifferent.value) {
                    // Open flag for the country menu. The overlay tap flips it, and dismissing or
                    // choosing an item clears it.
                    val selected = remember { mutableStateOf(false) }

                    if (ApiData.instance == null) {
                        ApiData.instance = ApiData()
                    }
                    // The country list is fetched from ApiData on every recomposition of this
                    // branch. countryNames is rebuilt in the same order, and that order becomes
                    // the menu order.
                    val countries = ApiData.instance!!.getCountries(shipping.requireContext())
                    val countryNames = ArrayList<String>()
                    for (country in countries) {
                        countryNames.add(country.name)
                    }

                    // Open flag for the state menu, handled like the country flag.
                    val expanded = remember { mutableStateOf(false) }
                    // Remembered, so when the current country matches no entry the list keeps its
                    // last computed value instead of emptying.
                    val states = remember { mutableStateOf(ArrayList<String>()) }
                    // Rebuilt on every composition, holding the countries whose name equals the
                    // current country value.
                    val filteredCountries = ArrayList<CountryDataItem>()

                    // Exact string comparison. With shippingCountry "Canada" and a list entry
                    // named "Canada", that entry is added. An empty or free-typed name that
                    // matches nothing adds none.
                    for (count in countries) {
                        if (count.name == shippingCountry.value) {
                            filteredCountries.add(count)
                        }
                    }
                    // With no match, states.value stays as it was, so the state field keeps its
                    // previous mode and options.
                    if (filteredCountries.isNotEmpty()) {
                        val stateList = ArrayList<String>()
                        // If several entries share the name, only the first entry's states are
                        // used.
                        for (state in filteredCountries.first().states) {
                            stateList.add(state.name)
                        }
                        // Assigned during composition with a fresh list. If the matched country
                        // has zero states, the list becomes empty and the state field falls back
                        // to free text.
                        states.value = stateList
                    }
                    // Width of the dropdown anchors, used to size the menus
                    val textFieldSize = remember { mutableStateOf(Size.Zero) }

                    // First name field. Each text field here uses the same pattern: a white row
                    // background, a 1 dp grey rounded border drawn by the modifier, transparent
                    // built-in outlines, a single line and 52 dp height.
                    Row(modifier = Modifier.padding(top = 20.dp).background(colorResource(R.color.white))) {
                        // onValueChange writes the raw text straight into the remembered state.
                        // Nothing is trimmed or checked until the values reach
                        // submitShippingAddress.
                        OutlinedTextField(
                            value = shippingFirstName.value,
                            onValueChange = { shippingFirstName.value = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(5.dp))
                                .height(52.dp),
                            textStyle = TextStyle(
                                color = colorResource(R.color.black),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = inputFontFamily()
                            ),
                            label = { Text(shipping.getString(R.string.firstName)) },
                            placeholder = { Text(stringResource(R.string.firstName)) },
                            singleLine = true,
                            colors = TextFieldDefaults.outlinedTextFieldColors(
                                backgroundColor = ComposeColor.Transparent,
                                cursorColor = ComposeColor.Black,
                                focusedBorderColor = ComposeColor.Transparent,
                                unfocusedBorderColor = ComposeColor.Transparent,
                                focusedLabelColor = colorResource(R.color.grey_1)
                            )
                        )
                    }

                    // Last name field, same pattern as first name, placed 10 dp below.
                    Row(modifier = Modifier.padding(top = 10.dp).background(colorResource(R.color.white))) {
                        OutlinedTextField(
                            value = shippingLastName.value,
                            onValueChange = { shippingLastName.value = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(5.dp))
                                .height(52.dp),
                            textStyle = TextStyle(
                                color = colorResource(R.color.black),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = inputFontFamily()
                            ),
                            label = { Text(shipping.getString(R.string.lastName)) },
                            placeholder = { Text(stringResource(R.string.lastName)) },
                            singleLine = true,
                            colors = TextFieldDefaults.outlinedTextFieldColors(
                                backgroundColor = ComposeColor.Transparent,
                                cursorColor = ComposeColor.Black,
                                focusedBorderColor = ComposeColor.Transparent,
                                unfocusedBorderColor = ComposeColor.Transparent,
                                focusedLabelColor = colorResource(R.color.grey_1)
                            )
                        )
                    }

                    // Company field. Its value is passed to submitShippingAddress after the
                    // postcode.
                    Row(modifier = Modifier.padding(top = 10.dp).background(colorResource(R.color.white))) {
                        OutlinedTextField(
                            value = shippingCompany.value,
                            onValueChange = { shippingCompany.value = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(5.dp))
                                .height(52.dp),
                            textStyle = TextStyle(
                                color = colorResource(R.color.black),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = inputFontFamily()
                            ),
                            label = { Text(shipping.getString(R.string.company)) },
                            placeholder = { Text(stringResource(R.string.company)) },
                            singleLine = true,
                            colors = TextFieldDefaults.outlinedTextFieldColors(
                                backgroundColor = ComposeColor.Transparent,
                                cursorColor = ComposeColor.Black,
                                focusedBorderColor = ComposeColor.Transparent,
                                unfocusedBorderColor = ComposeColor.Transparent,
                                focusedLabelColor = colorResource(R.color.grey_1)
                            )
                        )
                    }

                    // Divider between the name and company group and the address group: a 1 dp
                    // tall canvas with 19 dp of padding above and below.
                    Canvas(
                        modifier = Modifier
                            .padding(vertical = 19.dp)
                            .fillMaxWidth()
                            .height(1.dp)
                    ) {
                        // Draws a single light grey line along y = 0, from the left edge to the
                        // canvas width.
                        drawLine(
                            color = ComposeColor.LightGray,
                            start = Offset.Zero,
                            end = Offset(size.width, 0f)
                        )
                    }

                    // A Box is used so the invisible overlay can be stacked over the country field
                    // in the menu case.
                    Box(modifier = Modifier.padding(top = 0.dp).background(colorResource(R.color.white))) {
                        // When ApiData returns no countries, the country becomes an editable
                        // free-text field with no menu. A typed name matches no entry, so the
                        // state list keeps its last value.
                        if (countryNames.isEmpty()) {
                            OutlinedTextField(
                                value = shippingCountry.value,
                                onValueChange = { shippingCountry.value = it },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(5.dp))
                                    .height(52.dp),
                                textStyle = TextStyle(
                                    color = colorResource(R.color.black),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = inputFontFamily()
                                ),
                                label = { Text(shipping.getString(R.string.country)) },
                                placeholder = { Text(stringResource(R.string.country)) },
                                singleLine = true,
                                colors = TextFieldDefaults.outlinedTextFieldColors(
                                    backgroundColor = ComposeColor.Transparent,
                                    cursorColor = ComposeColor.Black,
                                    focusedBorderColor = ComposeColor.Transparent,
                                    unfocusedBorderColor = ComposeColor.Transparent,
                                    focusedLabelColor = colorResource(R.color.grey_1)
                                )
                            )
                        } else {
                            // readOnly keeps keyboard input out, so in this case the country
                            // changes only through menu items. onGloballyPositioned stores the
                            // laid-out pixel size in the shared textFieldSize state.
                            OutlinedTextField(
                                value = shippingCountry.value,
                                onValueChange = { shippingCountry.value = it },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(5.dp))
                                    .onGloballyPositioned { textFieldSize.value = it.size.toSize() }
                                    .height(52.dp),
                                readOnly = true,
                                textStyle = TextStyle(
                                    color = colorResource(R.color.black),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = inputFontFamily()
                                ),
                                label = { Text(shipping.getString(R.string.country)) },
                                placeholder = { Text(stringResource(R.string.country)) },
                                trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) },
                                singleLine = true,
                                colors = TextFieldDefaults.outlinedTextFieldColors(
                                    backgroundColor = ComposeColor.Transparent,
                                    cursorColor = ComposeColor.Black,
                                    focusedBorderColor = ComposeColor.Transparent,
                                    unfocusedBorderColor = ComposeColor.Transparent,
                                    focusedLabelColor = colorResource(R.color.grey_1)
                                )
                            )
                            // Invisible overlay that opens the country menu
                            Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .alpha(0f)
                                    .clickable {
                                        // Each tap flips the menu flag, so a second tap on the
                                        // field closes an open menu. The overlay is declared after
                                        // the field, so the Box places it on top. matchParentSize
                                        // covers the field, and alpha 0 hides the overlay while
                                        // keeping it clickable.
                                        if (countryNames.isNotEmpty()) selected.value = !selected.value
                                    }
                            )
                            // The menu width converts the stored pixel width to dp. For example,
                            // 1080 px at density 3.0 gives 360 dp, matching the field. Before the
                            // first layout, Size.Zero gives a width of 0. The menu height is
                            // capped at 500 dp.
                            DropdownMenu(
                                expanded = selected.value,
                                onDismissRequest = { selected.value = false },
                                modifier = Modifier
                                    .width(with(LocalDensity.current) { textFieldSize.value.width.toDp() })
                                    .heightIn(max = 500.dp)
                            ) {
                                // One menu item per country name, in the order ApiData returned
                                // them.
                                for (name in countryNames) {
                                    // Choosing a country clears the state, because the old state
                                    // belongs to the previous country. The next recomposition
                                    // matches the new name and loads its states into the state
                                    // menu.
                                    DropdownMenuItem(onClick = {
                                        shippingCountry.value = name
                                        shippingState.value = ""
                                        selected.value = false
                                    }) {
                                        Text(text = name)
                                    }
                                }
                            }
                        }
                    }

                    // First address line, same field pattern. It is passed to
                    // submitShippingAddress right after the country.
                    Row(modifier = Modifier.padding(top = 10.dp).background(colorResource(R.color.white))) {
                        OutlinedTextField(
                            value = shippingAddress1.value,
                            onValueChange = { shippingAddress1.value = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(5.dp))
                                .height(52.dp),
                            textStyle = TextStyle(
                                color = colorResource(R.color.black),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = inputFontFamily()
                            ),
                            label = { Text(shipping.getString(R.string.address1)) },
                            placeholder = { Text(stringResource(R.string.address1)) },
                            singleLine = true,
                            colors = TextFieldDefaults.outlinedTextFieldColors(
                                backgroundColor = ComposeColor.Transparent,
                                cursorColor = ComposeColor.Black,
                                focusedBorderColor = ComposeColor.Transparent,
                                unfocusedBorderColor = ComposeColor.Transparent,
                                focusedLabelColor = colorResource(R.color.grey_1)
                            )
                        )
                    }

                    // Second address line. It is passed as the last argument to
                    // submitShippingAddress.
                    Row(modifier = Modifier.padding(top = 10.dp).background(colorResource(R.color.white))) {
                        OutlinedTextField(
                            value = shippingAddress2.value,
                            onValueChange = { shippingAddress2.value = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(5.dp))
                                .height(52.dp),
                            textStyle = TextStyle(
                                color = colorResource(R.color.black),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = inputFontFamily()
                            ),
                            label = { Text(shipping.getString(R.string.address2)) },
                            placeholder = { Text(stringResource(R.string.address2)) },
                            singleLine = true,
                            colors = TextFieldDefaults.outlinedTextFieldColors(
                                backgroundColor = ComposeColor.Transparent,
                                cursorColor = ComposeColor.Black,
                                focusedBorderColor = ComposeColor.Transparent,
                                unfocusedBorderColor = ComposeColor.Transparent,
                                focusedLabelColor = colorResource(R.color.grey_1)
                            )
                        )
                    }

                    // City field, same pattern.
                    Row(modifier = Modifier.padding(top = 10.dp).background(colorResource(R.color.white))) {
                        OutlinedTextField(
                            value = shippingCity.value,
                            onValueChange = { shippingCity.value = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(5.dp))
                                .height(52.dp),
                            textStyle = TextStyle(
                                color = colorResource(R.color.black),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = inputFontFamily()
                            ),
                            label = { Text(shipping.getString(R.string.city)) },
                            placeholder = { Text(stringResource(R.string.city)) },
                            singleLine = true,
                            colors = TextFieldDefaults.outlinedTextFieldColors(
                                backgroundColor = ComposeColor.Transparent,
                                cursorColor = ComposeColor.Black,
                                focusedBorderColor = ComposeColor.Transparent,
                                unfocusedBorderColor = ComposeColor.Transparent,
                                focusedLabelColor = colorResource(R.color.grey_1)
                            )
                        )
                    }

                    // The state box mirrors the country box: free text, or a field with an overlay
                    // and a menu.
                    Box(modifier = Modifier.padding(top = 10.dp).background(colorResource(R.color.white))) {
                        // Free text is used when the chosen country has no states, or when no
                        // country has matched since this branch was last composed.
                        if (states.value.isEmpty()) {
                            OutlinedTextField(
                                value = shippingState.value,
                                onValueChange = { shippingState.value = it },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(5.dp))
                                    .height(52.dp),
                                textStyle = TextStyle(
                                    color = colorResource(R.color.black),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = inputFontFamily()
                                ),
                                label = { Text(shipping.getString(R.string.state)) },
                                placeholder = { Text(stringResource(R.string.state)) },
                                singleLine = true,
                                colors = TextFieldDefaults.outlinedTextFieldColors(
                                    backgroundColor = ComposeColor.Transparent,
                                    cursorColor = ComposeColor.Black,
                                    focusedBorderColor = ComposeColor.Transparent,
                                    unfocusedBorderColor = ComposeColor.Transparent,
                                    focusedLabelColor = colorResource(R.color.grey_1)
                                )
                            )
                        } else {
                            // Writes the same textFieldSize as the country field, so each menu is
                            // sized from whichever field was laid out last. Unlike the country
                            // field, this one is not marked readOnly, and its onValueChange writes
                            // to shippingState.
                            OutlinedTextField(
                                value = shippingState.value,
                                onValueChange = { shippingState.value = it },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(5.dp))
                                    .onGloballyPositioned { textFieldSize.value = it.size.toSize() }
                                    .height(52.dp),
                                textStyle = TextStyle(
                                    color = colorResource(R.color.black),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = inputFontFamily()
                                ),
                                label = { Text(shipping.getString(R.string.state)) },
                                placeholder = { Text(stringResource(R.string.state)) },
                                trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) },
                                singleLine = true,
                                colors = TextFieldDefaults.outlinedTextFieldColors(
                                    backgroundColor = ComposeColor.Transparent,
                                    cursorColor = ComposeColor.Black,
                                    focusedBorderColor = ComposeColor.Transparent,
                                    unfocusedBorderColor = ComposeColor.Transparent,
                                    focusedLabelColor = colorResource(R.color.grey_1)
                                )
                            )
                            // Invisible overlay that opens the state menu
                            Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .alpha(0f)
                                    .clickable {
                                        // Flips the state menu open or closed, the same way as the
                                        // country overlay.
                                        if (states.value.isNotEmpty()) expanded.value = !expanded.value
                                    }
                            )
                            // Sized like the country menu, from textFieldSize converted to dp,
                            // with height capped at 500 dp.
                            DropdownMenu(
                                expanded = expanded.value,
                                onDismissRequest = { expanded.value = false },
                                modifier = Modifier
                                    .width(with(LocalDensity.current) { textFieldSize.value.width.toDp() })
                                    .heightIn(max = 500.dp)
                            ) {
                                // Items come from states.value, which the country match above
                                // recomputes on each composition.
                                for (name in states.value) {
                                    // Choosing an item sets the state name and closes the menu.
                                    // The country is left unchanged.
                                    DropdownMenuItem(onClick = {
                                        shippingState.value = name
                                        expanded.value = false
                                    }) {
                                        Text(text = name)
                                    }
                                }
                            }
                        }
                    }

                    // Postcode field, same pattern. It is passed to submitShippingAddress just
                    // before the company.
                    Row(modifier = Modifier.padding(top = 10.dp).background(colorResource(R.color.white))) {
                        OutlinedTextField(
                            value = shippingPostalCode.value,
                            onValueChange = { shippingPostalCode.value = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(5.dp))
                                .height(52.dp),
                            textStyle = TextStyle(
                                color = colorResource(R.color.black),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = inputFontFamily()
                            ),
                            label = { Text(shipping.getString(R.string.postcode)) },
                            placeholder = { Text(stringResource(R.string.postcode)) },
                            singleLine = true,
                            colors = TextFieldDefaults.outlinedTextFieldColors(
                                backgroundColor = ComposeColor.Transparent,
                                cursorColor = ComposeColor.Black,
                                focusedBorderColor = ComposeColor.Transparent,
                                unfocusedBorderColor = ComposeColor.Transparent,
                                focusedLabelColor = colorResource(R.color.grey_1)
                            )
                        )
                    }
                }

                // The default-address option is shown only when the host enables it. It sits
                // outside the ship-to-different branch, so it stays visible when the address
                // fields are hidden.
                if (shipping.showSetDefault) {
                    // Takes its first value from the host's isDefaultAddress and is remembered
                    // after that.
                    val selectDefault = remember { mutableStateOf(shipping.isDefaultAddress) }

                    Row(
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .clickable {
                                // Flips the remembered choice so the radio drawable redraws.
                                selectDefault.value = !selectDefault.value
                                // Written back to the host inside the click handler, while the
                                // ship-to-different flag is copied during composition instead.
                                shipping.isDefaultAddress = selectDefault.value
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(
                                if (selectDefault.value) R.drawable.ic_radio_checked_2
                                else R.drawable.ic_radio_unchecked
                            ),
                            contentDescription = "",
                            modifier = Modifier.size(20.dp)
                        )
                        Text(
                            text = shipping.getString(R.string.setDefault),
                            modifier = Modifier.padding(start = 6.dp),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = labelFontFamily()
                        )
                    }
                }

                // The button text colour starts as black and is replaced only when the theme
                // supplies at least one colour.
                var fontColor = ComposeColor.Black
                // The safe-call chain stops at the first null link (theme, base_style, colour
                // object, app_data or colors), leaving black.
                shipping.defaultData.theme?.base_style?.button_text_color_object?.app_data?.colors?.let { colors ->
                    if (colors.isNotEmpty()) {
                        // Only the first colour entry is used. Its hex is turned into a string,
                        // parsed by Color.parseColor into an ARGB Int, and wrapped as a Compose
                        // colour.
                        fontColor = ComposeColor(Color.parseColor(colors.first().hex.toString()))
                    }
                }
                // The button label's style: the theme text colour, Medium weight and the label
                // font family. Its 14 sp size is replaced by the explicit 16 sp on the Text below.
                val buttonTextStyle = TextStyle(
                    color = fontColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = labelFontFamily()
                )

                // Builds a gradient spec from button_color_object.app_data. It is null when any
                // link in the chain is missing.
                val gradient = shipping.defaultData.theme?.base_style?.button_color_object?.app_data?.let { appData ->
                    androidx.activity.AppGlobals.colorSpec(appData)
                }

                // The plain button colour is parsed from the button_color hex string. It is null
                // when the theme or base_style lacks it.
                val solidColor = shipping.defaultData.theme?.base_style?.button_color?.let { colorHex ->
                    ComposeColor(Color.parseColor(colorHex))
                }

                // A gradient from the theme wins over the plain button color
                var buttonBackground: Brush = SolidColor(ComposeColor.Black)
                // Precedence worked through: with both values present, the gradient is used; with
                // only button_color, a solid fill; with neither, the black fill set above stays.
                if (gradient != null) {
                    buttonBackground = gradientBrush(gradient)
                } else if (solidColor != null) {
                    buttonBackground = SolidColor(solidColor)
                }

                // The continue button is a Box with a 6 dp rounded background, spanning the full
                // width with 20 dp of vertical padding. The whole box is the click target.
                Box(
                    modifier = Modifier
                        .padding(vertical = 20.dp)
                        .fillMaxWidth()
                        .background(buttonBackground, RoundedCornerShape(6.dp))
                        .clickable {
                            // The values are passed by position in this order: first name, last
                            // name, country, address 1, city, state, postcode, company, address 2.
                            // This order differs from the on-screen order, and swapping arguments
                            // here would swap the submitted fields.
                            shipping.submitShippingAddress(
                                shippingFirstName.value,
                                shippingLastName.value,
                                shippingCountry.value,
                                shippingAddress1.value,
                                shippingCity.value,
                                shippingState.value,
                                shippingPostalCode.value,
                                shippingCompany.value,
                                shippingAddress2.value
                            )
                        }
                        .clip(RoundedCornerShape(6.dp))
                ) {
                    // The label is centred. Its 12.3 dp padding sets the button's height. The
                    // explicit 16 sp font size overrides the 14 sp in buttonTextStyle, while
                    // colour, weight and font come from that style.
                    Text(
                        text = shipping.getString(R.string.continue_),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(12.3.dp),
                        fontSize = 16.sp,
                        style = buttonTextStyle
                    )
                }
            }
        }
    }
}
