/*
 * On each change of the observed login value, reloads the stored user profile into
 * userProfileState and derives a display name into nameState. Both states are Compose
 * MutableStates, so the UI recomposes with them.
 */
package app.checkout.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.userProfile.UserProfileData

class UserNameObserver(
    private val userProfileState: androidx.compose.runtime.MutableState<UserProfileData?>,
    private val nameState: MutableState<String>,
    private val fragment: AccountFragment
) : Observer<Any> {

    override fun onChanged(loggedIn: Any) {
        loggedIn as Boolean

        if (ApiData.instance == null)
            ApiData.instance = ApiData()

        val context = fragment.requireContext()
        userProfileState.value = ApiData.getInstance().getUserProfileData(context)

        userProfileState.value?.let {
            val firstName = it.first_name
            val lastName = it.last_name

            // First and last names win if either is present, and a missing half becomes empty.
            // Example: first_name "X" with a null last_name gives "X " with a trailing space. If
            // both are empty the profile's name is used, and with no stored profile the guest
            // string is shown.
            nameState.value = when {
                !firstName.isNullOrEmpty() || !lastName.isNullOrEmpty() -> {
                    "${it.first_name.orEmpty()} ${it.last_name.orEmpty()}"
                }

                else -> {
                    it.name.orEmpty()
                }
            }
        } ?: run {
            nameState.value = fragment.getString(R.string.guest)
        }
    }
}
