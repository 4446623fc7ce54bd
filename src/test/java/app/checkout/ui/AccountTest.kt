package app.checkout.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.t_2
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import app.norvenex.android.R
import app.norvenex.android.idleUntil
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.login.LoginData
import app.norvenex.android.ui.activities.HomeActivity
import bottomsheet.DeleteBottomSheet
import config.AppConstants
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import server.StoreServer
import java.net.URL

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
        t_2.h = null
        AppConstants.shouldLoadDefaultData = false
        ApiData.getInstance().saveDefaultData(context, URL("${server.baseUrl}/api/wc/default").readText())
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    // Compose's frame dispatcher is shared by the tests: none may end with a frame pending
    @After
    fun finishFrames() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    private fun signedIn() {
        ApiData.getInstance().saveLoginData(context, LoginData("Bearer", "shopper-token"))
        ApiData.getInstance().saveUserProfile(context, """{"id":1,"first_name":"Sam","last_name":"Shopper","email":"sam@shopper.example"}""")
    }

    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.home_container)

    private fun account(): AccountFragment {
        if (shown() !is AccountFragment) activity.openFragment(AccountFragment())
        idleUntil { shown() is AccountFragment && shown()!!.view != null }
        return shown() as AccountFragment
    }

    private inline fun <reified T : Fragment> screen(): T {
        idleUntil { shown() is T && shown()!!.view != null }
        return shown() as T
    }

    private fun sheet(): DeleteBottomSheet {
        idleUntil { activity.supportFragmentManager.fragments.any { it is DeleteBottomSheet && it.view != null } }
        return activity.supportFragmentManager.fragments.filterIsInstance<DeleteBottomSheet>().single()
    }

    // Compose screens: their nodes, found by the text they show
    private fun nodes(view: View) =
        ((view as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun node(view: View, text: String, action: Boolean = false): SemanticsNode {
        val match = { it: SemanticsNode -> text in it.texts() && (!action || it.config.getOrNull(SemanticsActions.OnClick) != null) }
        idleUntil { nodes(view).any(match) }
        return nodes(view).first(match)
    }

    private fun tap(view: View, text: String) {
        node(view, text, true).config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun type(view: View, label: String, value: String) {
        node(view, label).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    // Classic views, found by their text or content description
    private fun View.find(text: String): View {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT or View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        return found.first { it.isShown }
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun login(email: String, password: String, form: String): LoginFragment {
        tap(account().binding.composeView, "Guest")
        val login = screen<LoginFragment>().binding.loginView
        (login.getChildAt(1) as EditText).setText(email)
        login.find("CONTINUE").performClick()
        idleUntil { (login.getChildAt(0) as TextView).text == form }
        (login.getChildAt(2) as EditText).setText(password)
        login.getChildAt(3).performClick()
        return shown() as LoginFragment
    }

    @Test
    fun signInStoresTheLoginProfileAndSession() {
        login("sam@shopper.example", "sam-pass-1", "PASSWORD")
        idleUntil { shown() is AccountFragment && (shown() as AccountFragment).userName.value == "Sam Shopper" }
        assertTrue(prefs.getBoolean("isLoggedIn", false))
        assertEquals("sam@shopper.example", ApiData.getInstance().getUserProfileData(context)!!.email)
        assertTrue(CookieManager.getInstance().getCookie(server.baseUrl).startsWith("wordpress_logged_in=sam|"))
    }

    @Test
    fun wrongPasswordIsRefused() {
        val screen = login("sam@shopper.example", "nope", "PASSWORD")
        idleUntil { toast() == "The username or password you entered is incorrect." }
        assertEquals(View.GONE, screen.binding.progressBar.visibility)
        assertTrue(shown() is LoginFragment)
        assertFalse(prefs.getBoolean("isLoggedIn", false))
    }

    @Test
    fun anUnknownEmailSignsUpAndIsSignedIn() {
        login("new@shopper.example", "new-pass-1", "SIGN UP")
        idleUntil { shown() is AccountFragment && (shown() as AccountFragment).loggedIn.value }
        assertEquals("new-pass-1", server.user("new@shopper.example")!!.get("password").asString)
        assertEquals("new@shopper.example", ApiData.getInstance().getLoginData(context)!!.user_email)
    }

    @Test
    fun forgotPasswordSendsTheLinkForAWellFormedEmail() {
        tap(account().binding.composeView, "Guest")
        screen<LoginFragment>().binding.loginView.find("FORGOT PASSWORD").performClick()
        val form = screen<ForgotPasswordFragment>().binding.composeView
        val email = (0 until form.childCount).map { form.getChildAt(it) }.first { it is EditText } as EditText
        for ((typed, refusal) in listOf("" to "Please enter your email", "sam@" to "Please enter a valid email")) {
            email.setText(typed)
            form.find("Continue").performClick()
            assertEquals(refusal, toast())
        }
        assertEquals(null, server.user("sam@shopper.example")!!.get("reset_links_sent"))
        email.setText("sam@shopper.example")
        form.find("Continue").performClick()
        idleUntil { shown() is LoginFragment }
        assertEquals("A password reset link has been sent to sam@shopper.example.", toast())
        assertEquals(1, server.user("sam@shopper.example")!!.get("reset_links_sent").asInt)
    }

    @Test
    fun changePasswordRefusesAMismatchAndAWrongOldPassword() {
        signedIn()
        tap(account().binding.composeView, "Change password")
        val form = screen<ChangePasswordFragment>().binding.composeView
        fun submit(old: String, new: String, confirm: String) {
            type(form, "Old password", old)
            type(form, "New password", new)
            type(form, "Confirm password", confirm)
            tap(form, "Save")
        }
        submit("sam-pass-1", "sam-pass-2", "sam-pass-3")
        node(form, "The passwords do not match")
        submit("wrong", "sam-pass-2", "sam-pass-2")
        idleUntil { toast() == "Your current password is incorrect." }
        assertEquals("sam-pass-1", server.user("sam")!!.get("password").asString)
        submit("sam-pass-1", "sam-pass-2", "sam-pass-2")
        idleUntil { shown() is AccountFragment }
        assertEquals("Your password has been changed", toast())
        assertEquals("sam-pass-2", server.user("sam")!!.get("password").asString)
    }

    @Test
    fun editProfileSavesTheNamesOnTheServerAndInTheStoredProfile() {
        signedIn()
        tap(account().binding.composeView, "Sam Shopper")
        val form = screen<EditProfileFragment>().binding
        assertEquals("sam@shopper.example", form.etEmail.text.toString())
        form.etFirstName.setText("Samuel")
        form.btnSave.performClick()
        idleUntil { shown() is AccountFragment && (shown() as AccountFragment).userName.value == "Samuel Shopper" }
        assertEquals("Samuel", server.user("sam")!!.get("first_name").asString)
        assertEquals("Samuel", ApiData.getInstance().getUserProfileData(context)!!.first_name)
    }

    @Test
    fun deleteAccountDeletesTheUserAndSignsOut() {
        signedIn()
        tap(account().binding.composeView, "Delete account")
        tap(sheet().requireView(), "Cancel")
        idleUntil { activity.supportFragmentManager.fragments.none { it is DeleteBottomSheet } }
        tap(account().binding.composeView, "Delete account")
        tap(sheet().requireView(), "Delete")
        idleUntil { !prefs.getBoolean("isLoggedIn", false) && account().userName.value == "Guest" }
        assertNull(server.user("sam@shopper.example"))
        assertNull(ApiData.getInstance().getUserProfileData(context))
    }

    @Test
    fun logoutClearsTheStoredLogin() {
        signedIn()
        tap(account().binding.composeView, "Logout")
        tap(sheet().requireView(), "OK")
        idleUntil { !account().loggedIn.value }
        assertEquals("Guest", account().userName.value)
        assertFalse(prefs.getBoolean("isLoggedIn", false))
        assertNull(ApiData.getInstance().getLoginData(context))
    }

    @Test
    fun backOnHomeAsksBeforeLeavingAndTheLanguageSheetConfirms() {
        @Suppress("DEPRECATION") activity.onBackPressed()
        tap(sheet().requireView(), "Exit")
        idleUntil { activity.isFinishing }

        var confirmed = false
        val language = DeleteBottomSheet().apply {
            arguments = android.os.Bundle().apply { putString("bottom_sheet_screen", "language") }
            dismissListener = object : DismissListener { override fun onConfirm() { confirmed = true } }
        }
        language.show(activity.supportFragmentManager, "language")
        idleUntil { language.view != null }
        tap(language.requireView(), "Continue")
        assertTrue(confirmed)
    }
}
