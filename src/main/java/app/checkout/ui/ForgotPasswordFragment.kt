/*
 * Shows a password-reset screen whose texts, background image, layout and colours come from the
 * app's default data, and sends the entered email through the view model. onViewCreated loads
 * defaultData first, then setupUI fills a ForgotPasswordState and hands it to the compose view,
 * then setupObservers registers for results. The compose view calls back through the listener
 * methods: sendResetLink checks the email and starts the request, navigateBackFromComposable
 * leaves the screen. defaultData is lateinit, so setupUI and sendResetLink may only run after
 * onViewCreated has set it.
 */
package app.checkout.ui

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.ui.activities.HomeActivity
import app.base.BaseFragment
import base.BasePresenter
import com.appmysite.baselibrary.forgotPassword.AMSForgetPasswordComposeView
import bindings.ForgotPasswordBinding
import forgotpassword.ForgotPasswordListener
import forgotpassword.ForgotPasswordState
import logging.AppLogger
import app.toast.ToastHelper
import utils.DateUtils
import app.repository.ForgotPasswordRepository
import app.viewmodel.ForgotPasswordViewModel

class ForgotPasswordFragment : BaseFragment<ForgotPasswordBinding, BasePresenter, ForgotPasswordViewModel>(),
        ForgotPasswordListener {
    override fun createBinding(
            inflater: LayoutInflater, container: ViewGroup?
    ): ForgotPasswordBinding {
        val view = inflater.inflate(R.layout.fragment_forgot_password_compose, container, false)
        // missingId always holds the ID being checked, so the exception names the first absent
        // view. For example, if ams_forgot_password exists but progress_bar does not, the message
        // names progress_bar.
        var missingId = R.id.ams_forgot_password
        val amsForgotPassword = ViewBindings.findChildViewById(view, R.id.ams_forgot_password) as AMSForgetPasswordComposeView?
        if (amsForgotPassword != null) {
            missingId = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById(view, R.id.progress_bar) as ProgressBar?
            if (progressBar != null) {
                // The root view is cast to RelativeLayout, so the layout's root must be one.
                return ForgotPasswordBinding(view as RelativeLayout, amsForgotPassword, progressBar)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass() = ForgotPasswordViewModel::class.java

    /**
     * The presenter is a repository built on an API service created from apiClient.
     */
    override fun createPresenter(): BasePresenter =
            ForgotPasswordRepository(androidx.databinding.ApiServiceFactory.create(apiClient))
    /**
     * Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared ApiData instance is created on first use, so getDefaultData below has an
        // instance to read from.
        if (ApiData.instance == null) ApiData.instance = ApiData()
        ApiData.instance!!
        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        setupUI()
        setupObservers()
    }

    private fun setupUI() {
        // The listener is set before initCompose, so callbacks from the compose view reach this
        // fragment.
        binding.composeView.setListener(this)
            val bgLogin =
                "${defaultData.aws_url}/${defaultData.user_id}/${defaultData.app_id}/${defaultData.aws_directory?.loginRegister?.loginBackground?.background}${defaultData.theme?.loginSignupScreen?.login_screen_bg_image}"
            // bgLogin has the form aws_url/user_id/app_id/ followed by the background directory,
            // with the image name joined straight after it and no separator between them. The
            // result is logged under this class's name.
            AppLogger.log(ForgotPasswordFragment::class.java.name, bgLogin)

            // Any unknown or empty layout value maps to "center"; the state takes this result.
            val layoutType=if(defaultData.theme?.loginSignupScreen?.login_screen_layout.isNullOrEmpty()){
                "center"
            }else {
                // For example, "left" falls to the else branch and becomes "center", while
                // "bottom" is kept as it is.
                when (defaultData.theme?.loginSignupScreen?.login_screen_layout) {
                    "up" -> "up"
                    "down" -> "down"
                    "center" -> "center"
                    "bottom" -> "bottom"
                    else -> "center"
                }
            }
        // The labels come from string resources, so they follow the device locale.
        val state = ForgotPasswordState()
        state.emailLabel = getString(R.string.email)
        state.title = getString(R.string._forgot_password)
        state.description = getString(R.string.resetPassInfo)
        state.continueLabel = getString(R.string.continue_)
        state.backgroundImage = bgLogin
        state.layoutType = layoutType

        // Each colour group is copied only when its colour object exists and its colour list is not
        // empty. Otherwise the state keeps its own default.
        defaultData.theme?.loginSignupScreen?.login_screen_button_text_color_object?.let { colorObject ->
            val colorList = androidx.activity.AppGlobals.colorSpec(colorObject.app_data).colors
            if (colorList != null && colorList.isNotEmpty()) {
                // toList copies the colours into a new list held by the state.
                state.buttonTextColors = colorList.toList()
            }
        }
        // buttonColorList takes the whole colour spec with no emptiness check. The next block
        // reads the same object again and copies only its colour list into buttonColors.
        defaultData.theme?.loginSignupScreen?.login_screen_button_color_object?.let { colorObject ->
            state.buttonColorList = androidx.activity.AppGlobals.colorSpec(colorObject.app_data)
        }
        defaultData.theme?.loginSignupScreen?.login_screen_button_color_object?.let { colorObject ->
            val colorList = androidx.activity.AppGlobals.colorSpec(colorObject.app_data).colors
            if (colorList != null && colorList.isNotEmpty()) {
                state.buttonColors = colorList.toList()
            }
        }
        defaultData.theme?.loginSignupScreen?.login_screen_secondary_text_color_object?.let { colorObject ->
            val colorList = androidx.activity.AppGlobals.colorSpec(colorObject.app_data).colors
            if (colorList != null && colorList.isNotEmpty()) {
                state.secondaryTextColors = colorList.toList()
            }
        }
        defaultData.theme?.loginSignupScreen?.login_screen_primary_text_color_object?.let { colorObject ->
            val colorList = androidx.activity.AppGlobals.colorSpec(colorObject.app_data).colors
            if (colorList != null && colorList.isNotEmpty()) {
                state.primaryTextColors = colorList.toList()
            }
        }
        defaultData.theme?.loginSignupScreen?.opacity_color_object?.let { colorObject ->
            val colorList = androidx.activity.AppGlobals.colorSpec(colorObject.app_data).colors
            if (colorList != null && colorList.isNotEmpty()) {
                state.opacityColors = colorList.toList()
            }
        }
        defaultData.theme?.loginSignupScreen?.login_signup_screen_text_color_object?.let { colorObject ->
            val colorList = androidx.activity.AppGlobals.colorSpec(colorObject.app_data).colors
            if (colorList != null && colorList.isNotEmpty()) {
                state.signupTextColors = colorList.toList()
            }
        }
        defaultData.theme?.loginSignupScreen?.login_screen_secondary_color_object?.let { colorObject ->
            val colorList = androidx.activity.AppGlobals.colorSpec(colorObject.app_data).colors
            if (colorList != null && colorList.isNotEmpty()) {
                state.secondaryColors = colorList.toList()
            }
        }
        defaultData.theme?.loginSignupScreen?.login_screen_primary_color_object?.let { colorObject ->
            val colorList = androidx.activity.AppGlobals.colorSpec(colorObject.app_data).colors
            if (colorList != null && colorList.isNotEmpty()) {
                state.primaryColors = colorList.toList()
            }
        }
        // initCompose runs only after every field is set, so the view is built from the finished
        // state.
        binding.composeView.initCompose(state)
    }

    private fun setupObservers() {
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed, not
        // when the fragment is.
        viewModel.result.observe(viewLifecycleOwner, ResultObserver(this))
    }


    /**
     * Hides the keyboard, shows the progress bar and requests the password reset link
     */
    override fun sendResetLink(email: String) {
        // The keyboard is hidden only when both the view and the activity exist; otherwise this
        // step is skipped silently.
        view?.let { view ->
            activity?.let { activity ->
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken,0)
            }
        }

        // An empty or malformed email is refused with its message, and nothing is sent.
        val refusal = if (email.isEmpty()) R.string.email_empty else if (!DateUtils.validateEmail(email)) R.string.valid_email else null
        // Empty input is checked first, so validateEmail never sees an empty string. For example,
        // "" gives email_empty, and a value that validateEmail rejects gives valid_email.
        if (refusal != null) {
            ToastHelper.error(requireContext(), getString(refusal)).show()
            return
        }

        // The progress bar appears only after validation passes, so a refused email leaves it
        // hidden.
        binding.progressBar.visibility = View.VISIBLE

        // The reset-link URL must be present in the default data; the !! throws a
        // NullPointerException if it is absent.
        viewModel.sendResetLink(
                defaultData.api_version_info?.api_ams_wc_post_send_password_reset_link?.apiUrl!!, email
        )
    }

    private fun navigateBack() {
        // A HomeActivity host removes the fragment through its own removeFragment; any other host
        // pops its back stack.
        if(requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).removeFragment(this)
        }
        else{
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    override fun navigateBackFromComposable() {
        navigateBack()
    }

    override fun getFragmentApplication(): Application {
        // requireActivity throws if the fragment is not attached to an activity.
        return requireActivity().application
    }
}
