package app.checkout.ui

import android.view.View

/**
 * A button's click on the screen [target]; kind picks the branch: 2 = the profile form's Save
 * (EditProfileFragment).
 */
class ButtonClickListener(val target: Any?, val kind: Int) : View.OnClickListener {
    /**
     * Only kind 2 does anything; other kinds ignore the click.
     */
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                // For kind 2 the target must be an EditProfileFragment, or the cast throws
                // ClassCastException.
                val fragment = target as EditProfileFragment
                val binding = fragment.binding
                val loginData = fragment.loginData
                binding.progressBar.visibility = View.VISIBLE
                val params = HashMap<String, Any>()
                // Leading and trailing spaces are trimmed from all three values before sending.
                params["first_name"] = binding.etFirstName.text.toString().trim()
                params["last_name"] = binding.etLastName.text.toString().trim()
                params["email"] = binding.etEmail.text.toString().trim()
                // The signed-in user's profile is updated through the profile endpoint, with their token
                fragment.viewModel.editProfile(
                    fragment.defaultData?.api_version_info?.api_ams_wc_get_user_profile?.apiUrl,
                    "${loginData?.token_type} ${loginData?.access_token}",
                    params,
                )
            }
        }
    }
}
