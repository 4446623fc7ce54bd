/*
 * Shows a change-password form and sends the three entered passwords to the profile view model
 * once local checks pass. onViewCreated loads the theme and login data, sets up the title bar and
 * puts ChangePasswordScreen into the layout's ComposeView. It then observes the view model's
 * result. The Save click handler validates the fields, shows the progress bar and calls
 * changePassword. The observer hides the progress bar, shows a toast, and on success navigates
 * back through HomeActivity. defaultData and loginData are shared between the lifecycle code and
 * the composable, so both must be assigned before the first composition.
 */
package app.checkout.ui

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.network.models.login.LoginData

import app.base.BaseFragment

import com.appmysite.baselibrary.titlebar.AMSTitleBar

import databinding.FragmentChangePasswordComposeBinding

import app.toast.ToastHelper

import listener.AMSTitleBarListener

import app.data.Resource

import app.repository.ProfileRepository

import theme.gradientBrush
import theme.primaryFontFamily
import theme.secondaryFontFamily

import app.viewmodel.ProfileViewModel
import app.norvenex.android.ui.activities.HomeActivity

/**
 * Change Password screen. The form is rendered with Jetpack Compose inside the
 * layout's ComposeView; the title bar and progress bar are classic views.
 */
class ChangePasswordFragment :
    BaseFragment<FragmentChangePasswordComposeBinding, ProfileRepository, ProfileViewModel>(),
    AMSTitleBarListener {

    /**
     * Theme and API configuration, assigned in onViewCreated; the composable reads it while
     * building the Save button, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData
    /**
     * Supplies token_type and access_token for the Authorization value sent with the request; when
     * nothing is stored it is an empty LoginData rather than null.
     */
    lateinit var loginData: LoginData

    // ── Compose content ───────────────────────────────────────────────────────

    /** The form, as RecomposeAction draws it. */
    @Composable
    fun composeContent() = ChangePasswordScreen()

    /**
     * Builds the three password fields, their error lines and the Save button, all driven by
     * remembered state. The state lives only inside this composition, and validation runs only
     * when Save is clicked, not while typing.
     */
    @Composable
    private fun ChangePasswordScreen() {
        arguments

        // Input state
        val oldPassword     = remember { mutableStateOf("") }
        // remember keeps these values across recompositions, but not across a configuration change
        // that recreates the composition, so typed text is then lost.
        val newPassword     = remember { mutableStateOf("") }
        val confirmPassword = remember { mutableStateOf("") }

        // Error visibility for each field
        val showOldPasswordError     = remember { mutableStateOf(false) }
        // These flags stay false until the first Save click, so no errors show on a fresh form.
        val showNewPasswordError     = remember { mutableStateOf(false) }
        val showConfirmPasswordError = remember { mutableStateOf(false) }

        // The children stack vertically in declaration order, and each error Text sits directly
        // under the field it belongs to.
        Column {

            // ── Old Password ──────────────────────────────────────────────────
            val isOldPasswordVisible = remember { mutableStateOf(false) }
            // The first field gets 20dp top padding and the later fields get 10dp, so the form
            // starts a little below the title bar.
            Row(modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp)) {
                // The indicator colors are transparent, so the visible outline comes only from the
                // 1dp rounded border modifier.
                TextField(
                    value = oldPassword.value,
                    onValueChange = { oldPassword.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(5.dp)),
                    textStyle = TextStyle(
                        color = colorResource(R.color.black),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = primaryFontFamily,
                    ),
                    label = { Text(text = getString(R.string.old_password)) },
                    placeholder = {},
                    trailingIcon = {
                        if (oldPassword.value.isNotEmpty()) {
                            // The eye button appears only while the field has text; tapping it
                            // flips isOldPasswordVisible, which visualTransformation below reads
                            // to switch between masked and plain text.
                            IconButton(onClick = { isOldPasswordVisible.value = !isOldPasswordVisible.value }) {
                                // The open-eye icon shows while the text is plain and the
                                // crossed-out icon shows while it is masked; contentDescription is
                                // null, so screen readers get no label.
                                Icon(
                                    imageVector = if (isOldPasswordVisible.value) Icons.Filled.Visibility
                                    else Icons.Filled.VisibilityOff,
                                    contentDescription = null,
                                )
                            }
                        }
                    },
                    visualTransformation = if (isOldPasswordVisible.value) VisualTransformation.None
                    else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = Color.Black,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedLabelColor = colorResource(R.color.greyish),
                    ),
                )
            }
            // The old-password message is a fixed string resource, so no separate message state is
            // needed for this field.
            if (showOldPasswordError.value) {
                Text(
                    text = getString(R.string.enteroldPass),
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 0.dp),
                    color = Color.Red,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = secondaryFontFamily,
                )
            }

            // ── New Password ──────────────────────────────────────────────────
            val isNewPasswordVisible = remember { mutableStateOf(false) }
            // Same layout and behaviour as the old-password row, bound to newPassword and its own
            // visibility flag.
            Row(modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)) {
                TextField(
                    value = newPassword.value,
                    onValueChange = { newPassword.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(5.dp)),
                    textStyle = TextStyle(
                        color = colorResource(R.color.black),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = primaryFontFamily,
                    ),
                    label = { Text(text = getString(R.string.new_password_change_password)) },
                    placeholder = {},
                    trailingIcon = {
                        if (newPassword.value.isNotEmpty()) {
                            // The toggle state is separate per field, so revealing one password
                            // leaves the others masked.
                            IconButton(onClick = { isNewPasswordVisible.value = !isNewPasswordVisible.value }) {
                                Icon(
                                    imageVector = if (isNewPasswordVisible.value) Icons.Filled.Visibility
                                    else Icons.Filled.VisibilityOff,
                                    contentDescription = null,
                                )
                            }
                        }
                    },
                    visualTransformation = if (isNewPasswordVisible.value) VisualTransformation.None
                    else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = Color.Black,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedLabelColor = colorResource(R.color.greyish),
                    ),
                )
            }
            // Holds the message text for the new-password error; only the Save handler writes it,
            // and it is shown only while showNewPasswordError is true.
            val newPasswordError = remember { mutableStateOf("") }
            if (showNewPasswordError.value) {
                Text(
                    text = newPasswordError.value,
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 0.dp),
                    color = Color.Red,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = secondaryFontFamily,
                )
            }

            // ── Confirm Password ──────────────────────────────────────────────
            val isConfirmPasswordVisible = remember { mutableStateOf(false) }
            // Confirm row, bound to confirmPassword; its value is compared against newPassword on
            // Save.
            Row(modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)) {
                TextField(
                    value = confirmPassword.value,
                    onValueChange = { confirmPassword.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(5.dp)),
                    textStyle = TextStyle(
                        color = colorResource(R.color.black),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = secondaryFontFamily,
                    ),
                    label = { Text(text = getString(R.string.confirm_password)) },
                    placeholder = {},
                    trailingIcon = {
                        if (confirmPassword.value.isNotEmpty()) {
                            // Toggles only this field's masking, just as in the other two rows.
                            IconButton(onClick = { isConfirmPasswordVisible.value = !isConfirmPasswordVisible.value }) {
                                Icon(
                                    imageVector = if (isConfirmPasswordVisible.value) Icons.Filled.Visibility
                                    else Icons.Filled.VisibilityOff,
                                    contentDescription = null,
                                )
                            }
                        }
                    },
                    visualTransformation = if (isConfirmPasswordVisible.value) VisualTransformation.None
                    else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = Color.Black,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        focusedLabelColor = colorResource(R.color.greyish),
                    ),
                )
            }
            // Filled with the mismatch message by the Save handler and shown under the confirm
            // field while its flag is set.
            val confirmPasswordError = remember { mutableStateOf("") }
            if (showConfirmPasswordError.value) {
                Text(
                    text = confirmPasswordError.value,
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 0.dp),
                    color = Color.Red,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = secondaryFontFamily,
                )
            }

            // ── Save Button ───────────────────────────────────────────────────
            val buttonGradient = defaultData.theme?.base_style?.button_color_object?.app_data?.let {
                // Runs only when the theme supplies a button_color_object with app_data; the
                // converted value is later turned into a brush by gradientBrush.
                androidx.activity.AppGlobals.colorSpec(it)
            }
            // android.graphics.Color.parseColor accepts strings such as "#1A73E8" and throws
            // IllegalArgumentException for text it cannot parse.
            val buttonColor = defaultData.theme?.base_style?.button_color?.let {
                Color(android.graphics.Color.parseColor(it))
            }

            // A theme gradient takes precedence over the plain button color.
            var buttonBrush: Brush = SolidColor(Color.Black)
            // Precedence is gradient, then plain color, then black. For example, a theme with only
            // button_color "#FF0000" gives a solid red brush.
            if (buttonGradient != null) {
                buttonBrush = gradientBrush(buttonGradient)
            } else if (buttonColor != null) {
                buttonBrush = SolidColor(buttonColor)
            }

            // Defaults to black and changes only when the theme's text color list exists and is
            // non-empty. In that case the first entry's hex is parsed, so any later entries are
            // ignored.
            var buttonTextColor = Color.Black
            defaultData.theme?.base_style?.button_text_color_object?.app_data?.colors?.let { colors ->
                buttonTextColor = if (colors.isNotEmpty()) {
                    Color(android.graphics.Color.parseColor(colors.first().hex.toString()))
                } else {
                    buttonTextColor
                }
            }
            // Built once per composition from buttonTextColor and used for the Save label.
            val buttonTextStyle = TextStyle(
                color = buttonTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = secondaryFontFamily,
            )

            // Padding comes first in the chain, so the background, border and tap area all sit
            // inside the 16dp side and 20dp vertical margins, and taps on the margins do nothing.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 20.dp)
                    .fillMaxWidth()
                    .background(buttonBrush, RoundedCornerShape(6.dp))
                    .border(1.dp, Color.Gray, RoundedCornerShape(6.dp))
                    .clickable {
                        // Each click recomputes every flag from scratch. Setting the old flag
                        // directly and resetting the other two clears errors left over from an
                        // earlier click.
                        showOldPasswordError.value = oldPassword.value.isEmpty()
                        showNewPasswordError.value = false
                        showConfirmPasswordError.value = false
                        // An empty new password sets its message and flag; the length and content
                        // of a non-empty one are not checked here.
                        if (newPassword.value.isEmpty()) {
                            newPasswordError.value = getString(R.string.enternewPass)
                            showNewPasswordError.value = true
                        }
                        // Compares exact strings. Empty new and empty confirm fields match, so
                        // only the "enter new password" error shows. New "abc" with confirm "abd"
                        // shows the mismatch error.
                        if (confirmPassword.value != newPassword.value) {
                            confirmPasswordError.value = getString(R.string.passwordNotMatch)
                            showConfirmPasswordError.value = true
                        }
                        // The request goes out only when all three flags are false; otherwise the
                        // field errors stay on screen and nothing is sent.
                        if (!showOldPasswordError.value && !showNewPasswordError.value &&
                            !showConfirmPasswordError.value
                        ) {
                            // The progress bar stays visible until the changePasswordResult
                            // observer receives a non-null response.
                            binding.progressBar.visibility = View.VISIBLE
                            // Sends the configured endpoint URL, which may be null, and an
                            // authorization value built as token type, a space and the token, e.g.
                            // "Bearer abc123". The body map carries all three fields under fixed
                            // keys.
                            viewModel.changePassword(
                                defaultData.api_version_info?.api_ams_wc_change_password?.apiUrl,
                                "${loginData.token_type} ${loginData.access_token}",
                                hashMapOf("old_password" to oldPassword.value, "new_password" to newPassword.value,
                                    "confirm_password" to confirmPassword.value))
                        }
                    }
                    .clip(RoundedCornerShape(6.dp)),
            ) {
                // The 12.3dp padding around the centred label sets the button's height.
                Text(
                    text = getString(R.string.save),
                    modifier = Modifier.align(Alignment.Center).padding(12.3.dp),
                    style = buttonTextStyle,
                )
            }
        }
    }

    // ── Base fragment ─────────────────────────────────────────────────────────

    override fun getFragmentApplication(): Application {
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // is called.
        return requireActivity().application
    }

    /**
     * attachToParent is false because the fragment framework attaches the returned view itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentChangePasswordComposeBinding.inflate(inflater, container, false)

    /**
     * The repository is built from the base fragment's remote data source on each call.
     */
    override fun createPresenter() =
        ProfileRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    /**
     * Class token handed to the base fragment for obtaining the view model.
     */
    override fun getViewModelClass() = ProfileViewModel::class.java

    // ── Title bar listener ────────────────────────────────────────────────────

    override fun onTitleClick() {}

    /**
     * Requires the host activity to be HomeActivity; the cast throws ClassCastException otherwise.
     * The back action is delegated to HomeActivity.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        (requireActivity() as HomeActivity).handleTitleBarAction(leftButton, this)
    }

    /**
     * The search callbacks and the right-button callback do nothing here, because only the left
     * back button is configured.
     */
    override fun onSearchTextChanged(text: String) {}

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {}

    override fun onSearchClose() {}

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base fragment's setup runs first, and binding and viewModel are used only after it.
        super.onViewCreated(view, savedInstanceState)

        // Creates the ApiData singleton lazily if no instance exists yet, so the non-null
        // assertions on the following reads hold.
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        // Must run before setContent below, because the first composition reads defaultData.
        defaultData = ApiData.instance!!.getDefaultData(requireContext())
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        // A missing stored login falls back to a default LoginData, so the request still gets
        // sent, built from that object's fields.
        loginData = ApiData.instance!!.getLoginData(requireContext()) ?: LoginData()

        // The heading, the listener and the BACK button route title-bar taps to the overrides
        // above.
        binding.amsTitleBar.setTitleBarHeading(getString(R.string.change_password))
        binding.amsTitleBar.setTitleBarListener(this)
        binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)

        // Composition starts here, after both lateinit fields are set; no state is saved across
        // recreation of the view.
        binding.composeView.setContent {
            ChangePasswordScreen()
        }

        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // Null values are ignored, and any non-null response hides the progress bar before Success
        // or Failure is handled.
        viewModel.changePasswordResult.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                binding.progressBar.visibility = View.GONE
                // On success a short toast is shown, then the same back action as the title bar's
                // back button is triggered, leaving the screen.
                if (response is Resource.Success) {
                    ToastHelper.success(
                        requireContext(),
                        getString(R.string.password_change_success_message),
                        Toast.LENGTH_SHORT,
                    ).show()
                    (requireActivity() as HomeActivity).handleTitleBarAction(AMSTitleBar.LeftButton.BACK, this)
                } else if (response is Resource.Failure) {
                    // Without an error body (no connection, a server error) the general message shows.
                    ToastHelper.error(requireContext(), response.errorBody?.message ?: getString(R.string.some_error_occured)).show()
                }
            }
        }
    }
}
