/*
 * Click action for the profile entry: a logged-in user goes to the profile editor with names and
 * email prefilled, otherwise login opens unless store_authorization is 0.
 */
package app.checkout.ui

import android.os.Bundle
import androidx.compose.runtime.MutableState
import app.norvenex.android.network.models.userProfile.UserProfileData

class ProfileLaunchAction(private val loggedIn: MutableState<Boolean>,
                          private val userProfile: MutableState<UserProfileData?>,
                          private val fragment: AccountFragment) : () -> Unit {
    override fun invoke() {
        if (loggedIn.value) {
            fragment.navigateTo(EditProfileFragment().apply {
                arguments = Bundle().apply {
                    // Names fall back to empty strings when no profile is loaded; the email can be
                    // put as null.
                    putString("first_name", userProfile.value?.first_name.orEmpty())
                    putString("last_name", userProfile.value?.last_name.orEmpty())
                    putString("email", userProfile.value?.email)
                }
            })
        } else {
            // When store_authorization is 0, a logged-out user's click does nothing.
            if (fragment.defaultData.store_authorization != 0) {

                with(fragment) {
                    // The view model is marked logged out before login opens.
                    viewModel.isLoggedIn.value = false
                    navigateTo(LoginFragment())
                }
            }
        }
    }
}
