/*
 * Updates the login view after a user-verification request, and every non-null result hides the
 * progress bar. A success switches the login view into user-login mode and marks the user as new
 * when the returned user_login is null or empty, and as existing otherwise. The view is then
 * redrawn. Failures change nothing beyond hiding the progress bar.
 */
package app.checkout.ui

import android.view.View
import androidx.lifecycle.Observer
import app.data.Resource
import app.norvenex.android.network.models.login.VerifyUserData

class VerifyUserObserver(val fragment: LoginFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val resource = value as Resource<*>?
        if (resource != null) {
            val binding = fragment.binding
            val pBar = binding.progressBar;
            pBar.visibility = View.GONE;
            if (resource is Resource.Success) {
                val userLogin: String? = (resource.data as VerifyUserData).user_login;
                if (userLogin == null || userLogin.length == 0) {
                    val amsLoginView = fragment.binding.loginView;
                    amsLoginView.userLogin = true;
                    amsLoginView.newUser = true;
                    amsLoginView.refreshView();
                } else {
                    val amsLoginView = fragment.binding.loginView;
                    amsLoginView.userLogin = true;
                    amsLoginView.newUser = false;
                    amsLoginView.refreshView();
                }
            }
        }
    }
}
