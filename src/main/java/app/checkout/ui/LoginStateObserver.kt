/*
 * Keeps the login state shown by a CheckoutFragment current by ignoring the emitted Boolean and
 * rereading the login flag from the "CMS_SHARED_PREFERENCES" preferences and the login and profile
 * data from ApiData. It stores these on the fragment and then refreshes its login views, user
 * views and badge, in that order.
 */
package app.checkout.ui

import android.content.Context
import androidx.lifecycle.Observer
import app.norvenex.android.network.ApiData

internal class LoginStateObserver(private val fragment: CheckoutFragment) : Observer<Boolean> {

        override fun onChanged(isLoogedIn: Boolean) {

            fragment.apply {

                isLoggedIn = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                    .getBoolean("isLoggedIn", false)

                loginData=  ApiData.getInstance().getLoginData(requireContext())
                userInfo= ApiData.getInstance().getUserProfileData(requireContext())
                updateLoginViews()
                updateUserViews()
                updateBadge()
            }

        }
    }
