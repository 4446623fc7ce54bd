/*
 * Dismiss listener that signs the user out. It swaps the name state to the guest label, clears the
 * saved login, profile, billing and shipping entries, flags logout on the shared view model,
 * resets the stored API token and notifies the home activity. When store settings disallow guest
 * browsing and authorization is required, it also hides navigation and opens the login screen.
 * Last, it sets the logged-in state to false so observers update.
 */
package app.checkout.ui

import androidx.compose.runtime.MutableState
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.ui.activities.HomeActivity
import listeners.DismissListener
import prefs.PrefsHelper

class LogoutCallback(
    private val guestName: MutableState<String>,
    private val loggedIn: MutableState<Boolean>,
    private val fragment: AccountFragment
) : DismissListener {

    override fun logout() {

        guestName.value = fragment.getString(R.string.guest)

        // Clear saved login + user data
        PrefsHelper.saveBoolean(fragment.requireContext(), "isLoggedIn", false)
        PrefsHelper.remove(fragment.requireContext(), "login_data")
        PrefsHelper.remove(fragment.requireContext(), "user_profile_data")
        PrefsHelper.remove(fragment.requireContext(), "local_billing_data")
        PrefsHelper.remove(fragment.requireContext(), "local_shipping_data")

        fragment.getSharedViewModel().loggedOut.value = true

        // Creates the singleton if it is absent, before the token is saved through it.
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        ApiData.instance!!
        ApiData.getInstance().saveToken(fragment.requireContext(), "")

        (fragment.requireActivity() as HomeActivity).onLoggedOut()

        // This is null when any settings link is missing, and then the login redirect below is
        // skipped.
        val guestBrowsingAllowed = fragment.defaultData
            .theme
            ?.app_settings
            ?.general_settings
            ?.guest_browsing_allowed_bool
            ?.toInt()

        // Stores that require sign-in and don't allow guest browsing go back to the login screen
        if (guestBrowsingAllowed != null && guestBrowsingAllowed != 1 &&
            fragment.defaultData.store_authorization != 0
        ) {
            fragment.getSharedViewModel().navigationVisible.value = false
            (fragment.requireActivity() as HomeActivity).resetNavigation()
            (fragment.requireActivity() as HomeActivity).openFragment(LoginFragment(), true)
        }

        loggedIn.value = false
    }

    override fun onDismiss() {}
}
