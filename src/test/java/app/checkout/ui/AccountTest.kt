/*
 * Runs the account flows in HomeActivity under Robolectric, with StoreServer as a JUnit rule
 * standing in for the store. Helpers either put the app into a signed-in state directly through
 * ApiData, or go through the real login form, and then find screens, sheets and toasts. Each test
 * checks the outcome in three places: the screen's state, the stored preferences and ApiData, and
 * the user record that StoreServer holds. The After step idles the main looper so that no pending
 * Compose frame carries over into the next test.
 */
package app.checkout.ui

import android.content.Context
import android.view.View
import android.webkit.CookieManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.norvenex.android.idleUntil
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.login.LoginData
import app.norvenex.android.ui.activities.HomeActivity
import bottomsheet.DeleteBottomSheet
import listeners.DismissListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import server.StoreServer

/** The account jobs, from the account screen opened in HomeActivity, against the store server. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @get:Rule
    val server = StoreServer()

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
    private lateinit var activity: HomeActivity

    @Before
    fun openHome() {
        activity = homeOn(server.baseUrl, online = false)
    }

    // Compose's frame dispatcher is shared by the tests: none may end with a frame pending
    @After
    fun finishFrames() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    /**
     * Writes a login and a profile straight into ApiData, so a test starts signed in as the user
     * "sam" without using the form.
     */
    private fun signedIn() {
        ApiData.getInstance().saveLoginData(context, LoginData("Bearer", "shopper-token"))
        ApiData.getInstance().saveUserProfile(context, """{"id":1,"first_name":"Sam","last_name":"Shopper","email":"sam@shopper.example"}""")
    }

    /**
     * Reuses the AccountFragment already on screen, otherwise opens a new one.
     */
    private fun account(): AccountFragment {
        if (activity.shown() !is AccountFragment) activity.openFragment(AccountFragment())
        return activity.screen()
    }

    private fun sheet(): DeleteBottomSheet {
        // Waits until a DeleteBottomSheet is attached and has its view. single() then fails if
        // more than one sheet is open.
        idleUntil { activity.supportFragmentManager.fragments.any { it is DeleteBottomSheet && it.view != null } }
        return activity.supportFragmentManager.fragments.filterIsInstance<DeleteBottomSheet>().single()
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * The form's children are read by position: 0 is the heading, 1 the email, 2 the password and
     * 3 the submit button. After CONTINUE the heading reads "PASSWORD" for a known email and "SIGN
     * UP" for an unknown one, which is what the form argument waits for.
     */
    private fun login(email: String, password: String, form: String): LoginFragment {
        composeTap(account().binding.composeView, "Guest")
        val login = activity.screen<LoginFragment>().binding.loginView
        (login.getChildAt(1) as EditText).setText(email)
        tap(login, "CONTINUE")
        idleUntil { (login.getChildAt(0) as TextView).text == form }
        (login.getChildAt(2) as EditText).setText(password)
        login.getChildAt(3).performClick()
        return activity.shown() as LoginFragment
    }

    @Test
    fun signInStoresTheLoginProfileAndSession() {
        login("sam@shopper.example", "sam-pass-1", "PASSWORD")
        idleUntil { activity.shown() is AccountFragment && (activity.shown() as AccountFragment).userName.value == "Sam Shopper" }
        assertTrue(prefs.getBoolean("isLoggedIn", false))
        assertEquals("sam@shopper.example", ApiData.getInstance().getUserProfileData(context)!!.email)
        // The session cookie for the store's URL must start with the logged-in user's name.
        assertTrue(CookieManager.getInstance().getCookie(server.baseUrl).startsWith("wordpress_logged_in=sam|"))
    }

    @Test
    fun wrongPasswordIsRefused() {
        val screen = login("sam@shopper.example", "nope", "PASSWORD")
        idleUntil { toast() == "The username or password you entered is incorrect." }
        // After a refusal the progress bar must be hidden again, and the screen stays on the login
        // form.
        assertEquals(View.GONE, screen.binding.progressBar.visibility)
        assertTrue(activity.shown() is LoginFragment)
        assertFalse(prefs.getBoolean("isLoggedIn", false))
    }

    @Test
    fun anUnknownEmailSignsUpAndIsSignedIn() {
        login("new@shopper.example", "new-pass-1", "SIGN UP")
        idleUntil { activity.shown() is AccountFragment && (activity.shown() as AccountFragment).loggedIn.value }
        // The sign-up must have reached the server with the password exactly as typed.
        assertEquals("new-pass-1", server.user("new@shopper.example")!!.get("password").asString)
        assertEquals("new@shopper.example", ApiData.getInstance().getLoginData(context)!!.user_email)
        // No first or last name was sent: the first row shows the store's display name
        node(account().binding.composeView, "new")
    }

    @Test
    fun forgotPasswordSendsTheLinkForAWellFormedEmail() {
        composeTap(account().binding.composeView, "Guest")
        tap(activity.screen<LoginFragment>().binding.loginView, "FORGOT PASSWORD")
        val screen = activity.screen<ForgotPasswordFragment>()
        val form = screen.binding.composeView
        val email = (0 until form.childCount).map { form.getChildAt(it) }.first { it is EditText } as EditText
        // An empty email and a malformed email are each refused with a toast. The check below
        // confirms that neither one sent a request.
        for ((typed, refusal) in listOf("" to "Please enter your email", "sam@" to "Please enter a valid email")) {
            email.setText(typed)
            tap(form, "Continue")
            assertEquals(refusal, toast())
        }
        assertEquals(null, server.user("sam@shopper.example")!!.get("reset_links_sent"))
        email.setText("sam@shopper.example")
        tap(form, "Continue")
        // The answer comes while the screen is in the background: it is shown once the screen is back
        screen.parentFragmentManager.beginTransaction().setMaxLifecycle(screen, Lifecycle.State.CREATED).commitNow()
        // The reply reaches the view model while the screen is only CREATED. The screen acts on it
        // only after it is resumed again.
        idleUntil { screen.viewModel.result.value != null }
        screen.parentFragmentManager.beginTransaction().setMaxLifecycle(screen, Lifecycle.State.RESUMED).commitNow()
        idleUntil { activity.shown() is LoginFragment }
        assertEquals("A password reset link has been sent to sam@shopper.example.", toast())
        assertEquals(1, server.user("sam@shopper.example")!!.get("reset_links_sent").asInt)
    }

    @Test
    fun changePasswordRefusesAMismatchAndAWrongOldPassword() {
        signedIn()
        composeTap(account().binding.composeView, "Change password")
        val form = activity.screen<ChangePasswordFragment>().binding.composeView
        fun submit(old: String, new: String, confirm: String) {
            composeType(form, "Old password", old)
            composeType(form, "New password", new)
            composeType(form, "Confirm password", confirm)
            composeTap(form, "Save")
        }
        // A mismatched confirmation is caught in the form and shown there, without a server call.
        // A wrong old password is refused by the server, and the stored password stays the same.
        submit("sam-pass-1", "sam-pass-2", "sam-pass-3")
        node(form, "The passwords do not match")
        submit("wrong", "sam-pass-2", "sam-pass-2")
        idleUntil { toast() == "Your current password is incorrect." }
        assertEquals("sam-pass-1", server.user("sam")!!.get("password").asString)
        submit("sam-pass-1", "sam-pass-2", "sam-pass-2")
        idleUntil { activity.shown() is AccountFragment }
        assertEquals("Your password has been changed", toast())
        assertEquals("sam-pass-2", server.user("sam")!!.get("password").asString)
    }

    @Test
    fun editProfileSavesTheNamesOnTheServerAndInTheStoredProfile() {
        signedIn()
        // Tapping the row that shows the user's name opens the profile editor, filled in from the
        // stored profile.
        composeTap(account().binding.composeView, "Sam Shopper")
        val form = activity.screen<EditProfileFragment>().binding
        assertEquals("sam@shopper.example", form.etEmail.text.toString())
        form.etFirstName.setText("Samuel")
        form.btnSave.performClick()
        idleUntil { activity.shown() is AccountFragment && (activity.shown() as AccountFragment).userName.value == "Samuel Shopper" }
        assertEquals("Samuel", server.user("sam")!!.get("first_name").asString)
        assertEquals("Samuel", ApiData.getInstance().getUserProfileData(context)!!.first_name)
    }

    @Test
    fun deleteAccountDeletesTheUserAndSignsOut() {
        signedIn()
        composeTap(account().binding.composeView, "Delete account")
        // Cancelling the sheet must close it and leave the account in place before the real
        // deletion is tried.
        composeTap(sheet().requireView(), "Cancel")
        idleUntil { activity.supportFragmentManager.fragments.none { it is DeleteBottomSheet } }
        composeTap(account().binding.composeView, "Delete account")
        composeTap(sheet().requireView(), "Delete")
        // Deleting signs the user out, removes the user from the server and clears the stored
        // profile.
        idleUntil { !prefs.getBoolean("isLoggedIn", false) && account().userName.value == "Guest" }
        assertNull(server.user("sam@shopper.example"))
        assertNull(ApiData.getInstance().getUserProfileData(context))
    }

    @Test
    fun logoutClearsTheStoredLogin() {
        signedIn()
        composeTap(account().binding.composeView, "Logout")
        composeTap(sheet().requireView(), "OK")
        idleUntil { !account().loggedIn.value }
        assertEquals("Guest", account().userName.value)
        assertFalse(prefs.getBoolean("isLoggedIn", false))
        assertNull(ApiData.getInstance().getLoginData(context))
    }

    @Test
    fun backOnHomeAsksBeforeLeavingAndTheLanguageSheetConfirms() {
        // Back on home opens the exit confirmation, and Exit finishes the activity.
        @Suppress("DEPRECATION") activity.onBackPressed()
        composeTap(sheet().requireView(), "Exit")
        idleUntil { activity.isFinishing }

        var confirmed = false
        // A sheet opened with the screen argument "language" shows a Continue button, and tapping
        // it must call the DismissListener's onConfirm.
        val language = DeleteBottomSheet().apply {
            arguments = android.os.Bundle().apply { putString("bottom_sheet_screen", "language") }
            dismissListener = object : DismissListener { override fun onConfirm() { confirmed = true } }
        }
        language.show(activity.supportFragmentManager, "language")
        idleUntil { language.view != null }
        composeTap(language.requireView(), "Continue")
        assertTrue(confirmed)
    }
}
