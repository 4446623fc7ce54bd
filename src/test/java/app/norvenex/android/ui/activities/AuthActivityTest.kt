/*
 * Tests the builder console in AuthActivity: sign-in, the app list, logout and picking an app, all
 * against StoreServer. start writes the owner's admin token, or null, into CMS_SHARED_PREFERENCES
 * before launching, and that value decides whether LoginFragment or LoggedInFragment shows first.
 * Sign-in runs through LoginService, which listens on a channel named BuilderHost plus the device
 * id. channels.Broker.trigger delivers the console's answer on that channel and reports how many
 * listeners it reached. withAdminApi redirects the process-wide AppConstants.adminApiUrl for a
 * single test.
 */
package app.norvenex.android.ui.activities

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.norvenex.android.R
import app.norvenex.android.idleUntil
import app.norvenex.android.services.LoginService
import config.AppConstants
import fragments.LoggedInFragment
import fragments.LoginFragment
import fragments.MergeAppFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StoreServer
import session.AuthSession
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AuthActivityTest {
    @get:Rule
    val server = StoreServer()

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    private fun start(token: String?): AuthActivity {
        // commit() writes synchronously, so the activity built on the next line already sees the
        // token. Putting null removes the key.
        prefs.edit().putString("admin_token", token).commit()
        return Robolectric.buildActivity(AuthActivity::class.java).setup().get()
    }

    private fun shown(activity: AuthActivity) = activity.supportFragmentManager.findFragmentById(R.id.container)

    /** The app list of the signed-in screen, once it holds [count] apps. */
    private fun apps(activity: AuthActivity, count: Int): RecyclerView {
        idleUntil { shown(activity) is LoggedInFragment }
        // The list is the second child of myApps. Clicking the first child leads to logout in the
        // tests below.
        val list = (shown(activity) as LoggedInFragment).binding.myApps.getChildAt(1) as RecyclerView
        // The test waits for both the item count and at least one laid-out child; before layout,
        // findViewHolderForAdapterPosition would return null.
        idleUntil { list.adapter!!.itemCount == count && list.childCount > 0 }
        return list
    }

    /** Runs [block] with the console's API at [url], then puts the one before back. */
    private fun withAdminApi(url: String, block: () -> Unit) {
        val live = AppConstants.adminApiUrl
        AppConstants.adminApiUrl = url
        try {
            block()
        } finally {
            // The finally block restores the URL even when an assertion in block fails, so later
            // tests do not inherit the redirect.
            AppConstants.adminApiUrl = live
        }
    }

    private fun row(list: RecyclerView, position: Int, id: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    @Test
    fun consoleStartedFromItsLauncherEntrySignsTheOwnerInThroughTheDeviceChannel() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val entry = context.packageManager.queryIntentActivities(launcher, 0).single { it.activityInfo.name == AuthActivity::class.java.name }
        val activity = Robolectric.buildActivity(AuthActivity::class.java,
            launcher.setClassName(context, entry.activityInfo.name)).setup().get()
        assertTrue(shown(activity) is LoginFragment)
        activity.findViewById<View>(R.id.btn_sign_in).performClick()

        // The device id appears both in the sign-in page's deviceid parameter and in the channel
        // name the service listens on.
        val device = Settings.Secure.getString(context.contentResolver, "android_id")
        val app = shadowOf(context)
        assertEquals("https://console.builderhost.example/sign-in?deviceid=$device", app.nextStartedActivity.dataString)
        assertEquals("YOUR_PUSHER_LIVE_APP_KEY" to "https://admin.builderhost.example/api/", AuthSession.pusherKey to AppConstants.adminApiUrl)
        // The click also started LoginService. Running it from that intent opens the channel
        // connection that trigger reaches next.
        Robolectric.buildService(LoginService::class.java, app.nextStartedService).create().startCommand(0, 1)
        val answer = """{"token":"admin-token","client_id":"client-1001","client_secret":"secret-1001","app_id":"A-1001"}"""
        // trigger returns the number of listeners it reached. Exactly 1 here shows that the
        // service subscribed on this device's channel.
        assertEquals(1, channels.Broker.trigger("BuilderHost$device", "login", answer))

        assertEquals("admin-token", prefs.getString("admin_token", null))
        assertEquals("secret-1001", prefs.getString("client_secret", null))
        // Handling the answer stores the token and starts AuthActivity again; launched from that
        // intent, it opens on the signed-in screen.
        val signedIn = Robolectric.buildActivity(AuthActivity::class.java, app.nextStartedActivity).setup().get()
        assertTrue(shown(signedIn) is LoggedInFragment)
    }

    @Test
    fun signInServiceStartedAgainKeepsOneConnectionAndClosesItWhenStopped() {
        val channel = "BuilderHost" + Settings.Secure.getString(context.contentResolver, "android_id")
        // Two startCommand calls, with start ids 1 and 2, start the service twice. The listener
        // count must still be 1, and 0 after destroy.
        val service = Robolectric.buildService(LoginService::class.java).create().startCommand(0, 1).startCommand(0, 2)
        assertEquals(1, channels.Broker.trigger(channel, "login", "{}"))
        service.destroy()
        assertEquals(0, channels.Broker.trigger(channel, "login", "{}"))
    }

    @Test
    fun appListLoadsTheOwnersWooCommerceAppsPageByPage() {
        // Two apps exist before these 23 are added, giving 25 in all. The first page holds 20;
        // scrolling to row 19, the last one loaded, fetches the rest, so the count becomes 2 + 23
        // = 25.
        for (n in 1..23) server.addApp("B-$n", "Branch $n")
        val list = apps(start("admin-token"), 20)
        assertEquals(listOf("Norvenex Store", "A-1001", "Web to App"),
            listOf(R.id.tv_app_name_list, R.id.tv_app_id, R.id.tv_technology).map { row(list, 0, it) })

        list.scrollToPosition(19)
        idleUntil { list.adapter!!.itemCount == 25 }
    }

    @Test
    fun rejectedTokenReachesTheUnauthorizedListenerAndSignsOut() {
        // The server rejects this token, so loading the app list fails as unauthorized; the app
        // must then clear the stored token and show sign-in.
        val activity = start("expired-token")
        idleUntil { shown(activity) is LoginFragment }
        assertEquals(null, prefs.getString("admin_token", null))
    }

    @Test
    fun appListAnsweredWithAnotherHttpErrorKeepsTheOwnerSignedIn() {
        withAdminApi("https://admin.builderhost.example/missing/") {
            val activity = start("admin-token")
            // Nothing answers under /missing/, so the list request gets a 404. The test first
            // waits until that request has reached the server.
            idleUntil { "/missing/apps" in server.paths }
            // The answer (404) has a second to reach the list
            val end = System.currentTimeMillis() + 1000
            // There is no state to wait for, so the looper runs for a fixed second before checking
            // that the owner is still signed in.
            idleUntil { System.currentTimeMillis() > end }
            assertTrue(shown(activity) is LoggedInFragment)
            assertEquals("admin-token", prefs.getString("admin_token", null))
        }
    }

    @Test
    fun appListAndLogoutGoToTheConsoleApiAndLogoutShowsTheSignIn() {
        withAdminApi("https://admin.builderhost.example/console/api/") {
            val activity = start("admin-token")
            apps(activity, 2)
            (shown(activity) as LoggedInFragment).binding.myApps.getChildAt(0).performClick()
            idleUntil { shown(activity) is LoginFragment }
            assertEquals(null, prefs.getString("admin_token", null))
            // distinct() folds repeated requests into one entry, and the result must show both
            // calls under the redirected path, apps before logout.
            assertEquals(listOf("/console/api/apps", "/console/api/logout"), server.paths.distinct())
        }
    }

    @Test
    fun logoutAnsweredUnauthorizedSignsOutAsTheAppListDoes() {
        val activity = start("admin-token")
        apps(activity, 2)
        // The console ends the session before the owner logs out on the device
        (URL("${server.baseUrl}/api/logout").openConnection() as HttpURLConnection)
            .apply { requestMethod = "POST"; setRequestProperty("Authorization", "Bearer admin-token") }.responseCode
        (shown(activity) as LoggedInFragment).binding.myApps.getChildAt(0).performClick()
        // The session was already ended by the direct POST above, so the app's logout request is
        // rejected. The screen must still return to sign-in with the token cleared.
        idleUntil { shown(activity) is LoginFragment }
        assertEquals(null, prefs.getString("admin_token", null))
    }

    @Test
    fun pickedAppIsHandedToMainActivityThroughTheMergeAppView() {
        val activity = start("admin-token")
        // Row 1 is the second app; the extras checked below carry its client id and secret.
        apps(activity, 2).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { shown(activity) is MergeAppFragment }
        activity.findViewById<View>(R.id.merge_app_view).performClick()

        val intent = shadowOf(context).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals("client-1002", intent.getStringExtra("AmsClientID"))
        assertEquals("secret-1002", intent.getStringExtra("AmsClientSecret"))
        // The environment passed on is whatever AuthSession holds in this process, not a fixed
        // value.
        assertEquals(AuthSession.environment, intent.getStringExtra("AMSEnvironment"))
    }
}
