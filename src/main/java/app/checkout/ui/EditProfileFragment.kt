package app.checkout.ui

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import base.BasePresenter
import app.databinding.FragmentEditProfileBinding
import network.ApiService
import app.data.Resource
import listener.AMSTitleBarListener
import app.repository.ProfileRepository
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.network.models.login.LoginData
import app.norvenex.android.ui.activities.HomeActivity
import app.toast.ToastHelper
import app.viewmodel.FlagsViewModel
import app.viewmodel.ProfileViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson

/**
 * Screen for editing first name, last name and email; results arrive through the view model's
 * editProfileResult observer.
 */
class EditProfileFragment : BaseFragment<FragmentEditProfileBinding, BasePresenter, ProfileViewModel>(),
    AMSTitleBarListener {
    // ViewModel and related data properties
    var defaultData: DefaultData? = null
    /**
     * Filled from ApiData in onViewCreated, so it is null before the view exists.
     */
    var loginData: LoginData? = null
    /**
     * Scoped to the activity, so the flag set here is seen by other fragments in the same
     * activity.
     */
    private val sharedViewModel: FlagsViewModel by activityViewModels()

    // Inflates the layout for this fragment
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEditProfileBinding {
        // Inflate the fragment layout using ViewBinding
        val binding: FragmentEditProfileBinding = FragmentEditProfileBinding.inflate(
            inflater, container, false
        )
        // Return the inflated binding object
        return binding
    }
    // Provides the view model class
    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    /**
     * Reads through requireActivity, so it throws if the fragment is not attached.
     */
    override fun getFragmentApplication(): Application {
        // Return the hosting activity's application
        return requireActivity().application
    }
    // Creates the repository (data source) for this view model
    override fun createPresenter(): BasePresenter {
        // Create and return the repository for this screen
        return ProfileRepository(apiClient.buildApi(ApiService::class.java))
    }


    // Refresh callback (empty for this fragment)
    fun onRefresh() {}
    // Retry callback (empty for this fragment)
    fun onRetry() {}
    // Title bar text callback (empty for this fragment)
    override fun onSearchTextChanged(text: String) {}

    // Handles title bar right button click (empty for this fragment)
    override fun onRightButtonClick(index: AMSTitleBar.RightButton) {
    }
    // Handles title bar back button click
    override fun onLeftButtonClick(buttonType: AMSTitleBar.LeftButton) {
        // Use the base fragment's handler for title bar navigation
        (requireActivity() as HomeActivity).handleTitleBarAction(buttonType, this)
    }


    // Companion object with default index constant
    companion object {
        /**
         * Not read anywhere in this class.
         */
        const val DEFAULT_INDEX = 0
    }

    // Called after the fragment's view has been created
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get first name, last name, and email from arguments
        val firstName = arguments?.getString("first_name") ?: ""
        val lastName = arguments?.getString("last_name") ?: ""
        // The elvis fallback still matters: getString with a default returns null when the key is
        // present with a null value.
        val email = arguments?.getString("email", "") ?: ""
        // Load default and login data
        defaultData = ApiData.instance!!.getDefaultData(requireContext())
        // The double-bang throws if ApiData has no instance yet, so it must be set up before this
        // screen opens.
        loginData = ApiData.instance!!.getLoginData(requireContext())
        // Set up the title bar (heading, listener, back button)
        binding.titleBar.setTitleBarHeading(getString(R.string.my_profle))
        binding.titleBar.setTitleBarListener(this)
        binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)

        // Set the click listener for the save button
        val saveClickListener = ButtonClickListener(this, 2)
        // The listener gets this fragment and the code 2; what 2 selects is decided inside
        // ButtonClickListener.
        binding.btnSave.setOnClickListener(saveClickListener)



        // Fill the fields with the passed values
        binding.etFirstName.setText(firstName)
        binding.etLastName.setText(lastName)
        // Missing arguments leave the fields empty rather than failing.
        binding.etEmail.setText(email)

        // Set up observer for profile edit result
        viewModel.editProfileResult.observe(viewLifecycleOwner) { result ->
            result?.let {
                // Hide progress bar after response
                binding.progressBar.visibility = View.GONE

                // Handle success or failure
                when (it) {
                    is Resource.Success -> {
                        // Show success message
                        ToastHelper.makeToast(requireContext(), getString(R.string.profile_update_success), Toast.LENGTH_LONG).show()
                        // Stores the returned data as JSON so later screens can read the updated
                        // profile without another request.
                        val gson = Gson()
                        val jsonString = gson.toJson(it.data)
                        // Saved before the activity switches fragments, so the next screen reads
                        // the new profile.
                        ApiData.instance!!.saveUserProfile(requireContext(), jsonString)
                        // Signal the shared view model
                        sharedViewModel.isRetrying.value = true
                        // The home activity closes this form
                        val homeActivity = requireActivity() as HomeActivity
                        // Runs only on success; on failure the user stays on this form to correct
                        // and resubmit.
                        homeActivity.removeFragment(this@EditProfileFragment)
                    }
                    is Resource.Failure -> {
                        // If errorBody is null, toString turns it into the text "null", which is
                        // what the toast then shows.
                        ToastHelper.error(requireContext(), it.errorBody?.message.toString()).show()
                    }
                }
            }
        }
    }
}
