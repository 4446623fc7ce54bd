package app.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import app.base.BaseFragment
import app.data.Resource
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.authCookies.AuthCookiesData
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.network.models.login.LoginData
import app.norvenex.android.network.models.userProfile.UserProfileData
import app.norvenex.android.ui.activities.HomeActivity
import app.repository.LoginRepository
import app.viewmodel.LoginRegisterUser
import app.viewmodel.LoginViewModel
import app.viewmodel.VerifyUserLoader
import app.viewmodel.getUserAuthCookiesCoroutine
import app.viewmodel.getUserProfileCoroutine
import bindings.LoginBinding
import bindings.RequiredViews
import com.appmysite.baselibrary.login.AMSLoginComposeView
import com.google.gson.Gson
import config.AppConstants
import kotlinx.coroutines.launch

/**
 * The shopper's sign-in: the email is checked first (VerifyUserObserver), then a known account
 * signs in with its password and an unknown one signs up with it; LoginObserver takes the answer.
 * Signed in, the user's profile and web session cookie are fetched and the screen closes.
 */
class LoginFragment : BaseFragment<LoginBinding, LoginRepository, LoginViewModel>(), AMSLoginComposeView.Listener {

    var loginData: LoginData? = null
    lateinit var defaultData: DefaultData

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoginBinding {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        return LoginBinding(view as FrameLayout, RequiredViews.find(view, R.id.login_view), RequiredViews.find(view, R.id.progress_bar))
    }

    override fun createPresenter() = LoginRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    override fun getViewModelClass() = LoginViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        binding.loginView.listener = this
        // The email check comes first. Its answer decides between sign-in and sign-up.
        viewModel.verifyUser.observe(viewLifecycleOwner, VerifyUserObserver(this))
        // A sign-in answers on login, a sign-up on loginAttempt
        val loginObserver = LoginObserver(this)
        // One observer serves both answers, so a sign-in and a sign-up finish the same way.
        viewModel.login.observe(viewLifecycleOwner, loginObserver)
        viewModel.loginAttempt.observe(viewLifecycleOwner, loginObserver)
        viewModel.userProfile.observe(viewLifecycleOwner) { it?.let(::onUserProfile) }
        viewModel.authCookies.observe(viewLifecycleOwner) { it?.let(::onAuthCookies) }
    }

    private fun endpoints() = defaultData.api_version_info

    /**
     * Example: token_type "Bearer" and access_token "abc" give "Bearer abc".
     */
    private fun token(loginData: LoginData?) = "${loginData?.token_type} ${loginData?.access_token}"

    override fun verifyUser(email: String) {
        binding.progressBar.visibility = View.VISIBLE
        viewModel.viewModelScope.launch {
            VerifyUserLoader(viewModel, endpoints()?.api_ams_wc_verify_user?.apiUrl.orEmpty(), email).load()
        }
    }

    override fun login(email: String, password: String) {
        binding.progressBar.visibility = View.VISIBLE
        // The email is sent as the username.
        viewModel.attemptLogin(endpoints()?.api_ams_wc_login?.apiUrl.orEmpty(), hashMapOf("username" to email, "password" to password))
    }

    override fun register(email: String, password: String) {
        binding.progressBar.visibility = View.VISIBLE
        viewModel.viewModelScope.launch {
            LoginRegisterUser(viewModel, endpoints()?.api_ams_wc_register?.apiUrl.orEmpty(), email, password).fetch()
        }
    }

    override fun forgotPassword() = navigateTo(ForgotPasswordFragment())

    /** Signed in: the login is stored (the app is signed in from here on), then the profile is fetched. */
    fun navigateAfterLogin(loginData: LoginData) {
        // Saved before the profile fetch, so the app counts as signed in even if later steps fail.
        ApiData.getInstance().saveLoginData(requireContext(), loginData)
        viewModel.viewModelScope.launch {
            getUserProfileCoroutine(viewModel, endpoints()?.api_ams_wc_get_user_profile?.apiUrl.orEmpty(), token(loginData))
        }
    }

    /** The profile is stored for the other screens; then the web session cookie is fetched. */
    private fun onUserProfile(result: Resource<UserProfileData>) {
        // The profile is saved only on success. The cookie is fetched either way.
        if (result is Resource.Success) ApiData.getInstance().saveUserProfile(requireContext(), Gson().toJson(result.data))
        viewModel.viewModelScope.launch {
            // The token comes from the loginData field, not from the saved login.
            getUserAuthCookiesCoroutine(viewModel, endpoints()?.api_ams_wc_get_auth_cookies?.apiUrl.orEmpty(), token(loginData))
        }
    }

    /** The store's pages opened in a web view see the signed-in user; the sign-in is done. */
    private fun onAuthCookies(result: Resource<AuthCookiesData>) {
        if (result is Resource.Success) {
            // Stored for the store's base URL as "name=value".
            CookieManager.getInstance().setCookie(AppConstants.baseUrl, "${result.data.cookie_name}=${result.data.cookie}")
        }
        // The screen closes whether the cookie was set or not.
        binding.progressBar.visibility = View.GONE
        (requireActivity() as HomeActivity).removeFragment(this)
    }
}
