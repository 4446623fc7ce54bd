package app.checkout.ui

import android.view.View

import app.norvenex.android.network.ApiData

import listeners.DismissListener

class DeleteUserListener(val fragment: AccountFragment) : DismissListener {
    /**
     * The sheet closing (Cancel, or after Delete) needs nothing here; the progress bar stays as it
     * was.
     */
    override fun onDismiss() {

    }

    override fun onConfirm() {
        // Login data gives the auth header and profile data gives the user id; both are read at
        // confirm time.
        val apiData = ApiData.getInstance()
        val loginData = apiData.getLoginData(fragment.requireContext())
        // The progress bar is shown before the request starts; this listener never hides it again.
        fragment.binding.progressBar.visibility = View.VISIBLE
        // Null parts are interpolated as "null", so a missing token becomes the header "null
        // null".
        fragment.viewModel.launchDeleteUser(
            "${fragment.defaultData.api_version_info?.api_ams_wc_delete_user?.apiUrl}",
            "${ApiData.getInstance().getUserProfileData(
                fragment.requireContext()
            )?.id}",
            "${loginData?.token_type} ${loginData?.access_token}"
        )
    }
}
