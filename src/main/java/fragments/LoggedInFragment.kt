package fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.appdata.AppItem
import app.base.BaseFragment
import app.callbacks.UnauthorizedListener
import app.data.Resource
import app.norvenex.android.R
import app.repository.MyAppsRepository
import app.toast.ToastHelper
import app.viewmodel.MyAppsViewModel
import app.viewmodel.performLogout
import bindings.MyAppsBinding
import com.appmysite.baselibrary.myapp.AMSMyAppsView
import config.AppConstants
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import network.ApiService
import session.AuthSession

/**
 * AuthActivity's screen while the owner is signed in: their apps, page by page. A picked app
 * opens MergeAppFragment; the view's button logs out. A logout, or a session the console no
 * longer accepts, clears the admin token and goes back to the sign-in screen.
 */
class LoggedInFragment : BaseFragment<MyAppsBinding, MyAppsRepository, MyAppsViewModel>(),
    UnauthorizedListener, AMSMyAppsView.Listener {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MyAppsBinding {
        val root = inflater.inflate(R.layout.fragment_my_apps, container, false) as ConstraintLayout
        return MyAppsBinding(root, root.findViewById(R.id.my_apps))
    }

    /**
     * Built on adminBaseUrl, so a set norvenex.baseUrl sends this repository's calls to that
     * server.
     */
    override fun createPresenter() = MyAppsRepository(apiClient.buildApi(ApiService::class.java, AppConstants.adminBaseUrl))

    override fun getViewModelClass() = MyAppsViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.listener = this
        binding.myApps.listener = this
        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view's lifecycle, so collection stops with the view.
            viewModel.uiState.collectLatest { binding.myApps.submitData(viewLifecycleOwner.lifecycle, it) }
        }
        viewModel.logoutResult.observe(viewLifecycleOwner) {
            if (it is Resource.Success) signOut()
            // The console no longer takes the session: signed out as the app list does on a 401
            else if ((it as Resource.Failure).errorCode == 401) onUnauthorized()
            else ToastHelper.error(requireContext(), it.errorBody?.message ?: "Please try again later!").show()
        }
    }

    override fun onAppClick(app: AppItem) {
        navigateTo(MergeAppFragment.of(app))
    }

    override fun onButtonClick() {
        // This uses the fragment's own scope, not the view's, so the logout call outlives a view
        // recreation.
        lifecycleScope.launch { viewModel.performLogout() }
    }

    override fun onUnauthorized() {
        // Runs signOut on the UI thread for its fragment transaction. With no activity attached,
        // nothing happens.
        activity?.runOnUiThread { signOut() }
    }

    private fun signOut() {
        // requireContext and parentFragmentManager throw once the fragment is detached, and an
        // answer can arrive after that.
        if (!isAdded) return
        requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .remove("admin_token").apply()
        AuthSession.accessToken = ""
        // There is no back stack entry, so Back cannot return here after signing out.
        parentFragmentManager.beginTransaction().replace(R.id.container, LoginFragment()).commit()
    }
}
