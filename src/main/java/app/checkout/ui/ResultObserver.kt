package app.checkout.ui

import android.view.View
import androidx.lifecycle.Observer
import app.data.Resource
import app.norvenex.android.R
import app.norvenex.android.network.models.forgotPassword.ForgotPasswordData
import app.toast.ToastHelper

/**
 * The answer to a password reset request: the server's message and back to the screen before on
 * success, the error on failure (the form stays for another try).
 */
class ResultObserver(private val fragment: ForgotPasswordFragment) : Observer<Resource<ForgotPasswordData>?> {
    /**
     * The spinner hides and the result is read once, whatever its outcome.
     */
    override fun onChanged(value: Resource<ForgotPasswordData>?) {
        // The result is cleared once delivered, so a rotated screen does not replay it: null is
        // no answer.
        value ?: return
        fragment.viewModel.result.value = null
        fragment.binding.progressBar.visibility = View.GONE
        val context = fragment.requireContext()
        when (value) {
            is Resource.Success -> {
                // A success without a message from the server falls back to the stock
                // reset-instructions text.
                ToastHelper.success(context, value.data.message ?: fragment.getString(R.string.resetPassInfo)).show()
                // The screen is left only on success. A failure keeps the form for another try.
                fragment.navigateBackFromComposable()
            }
            is Resource.Failure -> ToastHelper.error(
                context, value.errorBody?.message ?: fragment.getString(R.string.some_error_occured)
            ).show()
        }
    }
}
