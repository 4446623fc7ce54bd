/*
 * Draws the account screen in Compose inside the binding's compose view. Three state holders
 * (loggedIn, userProfile, userName) drive what it shows, and observers on the view model's
 * isLoggedIn fill them. On view creation the signed-in flag is read from shared preferences and
 * pushed into isLoggedIn, which triggers both observers. The result of deleting the account is
 * observed too: success signs the user out through LogoutCallback, and failure shows a toast. The
 * title bar's left button is passed to HomeActivity.
 */
package app.checkout.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.data.Resource
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.network.models.userProfile.UserProfileData
import app.norvenex.android.ui.activities.HomeActivity
import app.repository.ProfileRepository
import app.toast.ToastHelper
import app.viewmodel.FlagsViewModel
import app.viewmodel.ProfileViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import databinding.FragmentChangePasswordComposeBinding
import listener.AMSTitleBarListener
import theme.primaryFontFamily

/**
 * The account screen: the user's name ("Guest" when signed out), which opens the profile form
 * when signed in and the sign-in otherwise, and Home (NavigationClickListener kind 0); for a
 * signed-in user also change password, log out and delete the account.
 */
class AccountFragment : BaseFragment<FragmentChangePasswordComposeBinding, ProfileRepository, ProfileViewModel>(),
    AMSTitleBarListener {

    /**
     * Set in onViewCreated. Reading it before then throws.
     */
    lateinit var defaultData: DefaultData
    /**
     * Scoped to the activity, so other screens of the same activity see the same flags.
     */
    private val flags: FlagsViewModel by activityViewModels()

    // What the screen shows
    val loggedIn = mutableStateOf(false)
    /**
     * Handed to UserNameObserver together with userName, and to ProfileLaunchAction for the name
     * row.
     */
    val userProfile = mutableStateOf<UserProfileData?>(null)
    val userName = mutableStateOf("")

    /** The activity's flags, shared with the other screens (loggedOut, navigationVisible). */
    fun getSharedViewModel() = flags

    /**
     * Not attached to the parent here. The base fragment returns its root from onCreateView.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentChangePasswordComposeBinding.inflate(inflater, container, false)

    /**
     * Called by the base fragment's onCreate to build the view model, so it runs before any view
     * exists.
     */
    override fun createPresenter() = ProfileRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    override fun getViewModelClass() = ProfileViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        binding.amsTitleBar.setTitleBarHeading(getString(R.string.my_profle))
        binding.amsTitleBar.setTitleBarListener(this)
        // Both observers are registered before the stored flag is set below, so each of them
        // receives it.
        viewModel.isLoggedIn.observe(viewLifecycleOwner) { loggedIn.value = it }
        viewModel.isLoggedIn.observe(viewLifecycleOwner, UserNameObserver(userProfile, userName, this))
        // Null results are skipped. onAccountDeleted resets the value to null, so a result is
        // handled only once.
        viewModel.deleteUserResult.observe(viewLifecycleOwner) { it?.let(::onAccountDeleted) }
        // Defaults to signed out when the preference has never been written.
        viewModel.isLoggedIn.value = requireContext().getSharedPreferences(ApiData.PREFERENCES, Context.MODE_PRIVATE).getBoolean("isLoggedIn", false)
        // Set last, after the state holders have been wired to their observers.
        binding.composeView.setContent { ScreenContentLambda(this@AccountFragment)() }
    }

    /** The server's answer to DeleteUserListener: once the account is gone the user is signed out. */
    private fun onAccountDeleted(result: Resource<UserProfileData>) {
        // Cleared first so that an observer attached again after the view is recreated does not
        // handle the same result twice. The null this posts is skipped by the let above.
        viewModel.deleteUserResult.value = null
        // The progress bar is hidden for both outcomes.
        binding.progressBar.visibility = View.GONE
        if (result is Resource.Success) {
            LogoutCallback(userName, loggedIn, this).logout()
        } else if (result is Resource.Failure) {
            // Falls back to the generic message when the error body or its message is missing.
            ToastHelper.error(requireContext(), result.errorBody?.message ?: getString(R.string.some_error_occured)).show()
        }
    }

    /** Opens [fragment] over this screen. */
    fun addFragment(fragment: Fragment) = (requireActivity() as HomeActivity).openFragment(fragment)

    /**
     * Every left-button action is left to HomeActivity, with this fragment as context.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) =
        (requireActivity() as HomeActivity).handleTitleBarAction(leftButton, this)

    /**
     * The right button does nothing on this screen.
     */
    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {}

    companion object {
        @Composable
        fun ScreenContent(fragment: AccountFragment) {
            Column(Modifier.fillMaxWidth()) {
                Item(fragment.userName.value, FontWeight.SemiBold, ProfileLaunchAction(fragment.loggedIn, fragment.userProfile, fragment))
                // Runs NavigationClickListener of kind 0 against the fragment's root view.
                Item(fragment.getString(R.string.home)) { NavigationClickListener(fragment, 0).onClick(fragment.requireView()) }
                // These three rows exist only while signed in, and they disappear once
                // LogoutCallback or the observers clear loggedIn.
                if (fragment.loggedIn.value) {
                    Item(fragment.getString(R.string.change_password)) { fragment.addFragment(ChangePasswordFragment()) }
                    Item(fragment.getString(R.string.logout_title), onClick = ShowLogoutSheetAction(fragment.userName, fragment.loggedIn, fragment))
                    Item(fragment.getString(R.string.delete_account_title), onClick = DeleteSheetOpener(fragment))
                }
            }
        }

        @Composable
        private fun Item(text: String, weight: FontWeight = FontWeight.Normal, onClick: () -> Unit) {
            // The click area covers the full width, and the padding is applied inside clickable,
            // so taps on the padding also count.
            Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
                fontSize = 16.sp, fontWeight = weight, fontFamily = primaryFontFamily)
        }
    }
}
