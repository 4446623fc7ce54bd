/*
 * Turns login results into screen actions on the owning LoginFragment. On success it stores the
 * LoginData on the fragment, then navigates onward only when the store's settings allow
 * registration; otherwise it shows a toast. On failure it shows the server's message, or a generic
 * one, and hides the fragment's progress bar.
 */
package app.checkout.ui

import android.view.View
import androidx.lifecycle.Observer
import app.data.Resource
import app.norvenex.android.R
import app.norvenex.android.network.models.login.LoginData
import app.toast.ToastHelper

class LoginObserver(private val fragment: LoginFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Null emissions are ignored. Because the observer accepts Any?, any value that is not a
        // Resource falls through to the generic-error branch.
        value?.let {
            when (it) {
                is Resource.Success<*> -> {
                    // The data is stored on the fragment before the registration check, so the
                    // fragment holds it even when navigation is refused.
                    val loginData = it.data as LoginData
                    fragment.loginData = loginData
                    // When service equals 5, registration depends on an account_settings entry
                    // with that id and the value "yes". A null settings list or no matching entry
                    // counts as disabled. Other services use the ams_users_can_register flag
                    // instead.
                    if (fragment.defaultData.service == 5) {
                        val signUpEnabled =
                            fragment.defaultData.account_settings?.any { setting ->
                                setting.id == "woocommerce_enable_myaccount_registration" && setting.value == "yes"
                            } == true
                        if (signUpEnabled) {
                            fragment.navigateAfterLogin(loginData)
                        } else {
                            ToastHelper.makeToast(
                                fragment.requireContext(),
                                fragment.getString(R.string.valid_email)
                            ).show()
                        }
                    } else {
                        if (fragment.defaultData.ams_users_can_register) {
                            fragment.navigateAfterLogin(loginData)
                        } else {
                            ToastHelper.makeToast(
                                fragment.requireContext(),
                                fragment.getString(R.string.valid_email)
                            ).show()
                        }
                    }
                }

                is Resource.Failure -> {
                    val errorMsg = it.errorBody?.message
                        ?: fragment.getString(R.string.some_error_occured)
                    ToastHelper.makeToast(fragment.requireContext(), errorMsg).show()
                    fragment.binding.progressBar.visibility = View.GONE
                }

                else -> {
                    ToastHelper.makeToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.some_error_occured)
                    ).show()
                }
            }
        }
    }
}
