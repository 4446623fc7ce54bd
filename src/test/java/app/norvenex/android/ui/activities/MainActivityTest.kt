/*
 * Checks that MainActivity, started with client id, secret and environment extras, stores the
 * client in CMS_SHARED_PREFERENCES, sets AuthSession.credentialsFromIntent, switches AuthSession
 * and AppConstants to that environment's hosts and shows HomeRedirectFragment. The test starts on
 * dev; afterwards MainActivity is created again with live.
 */
package app.norvenex.android.ui.activities

import android.content.Context
import android.content.Intent
import app.norvenex.android.R
import config.AppConstants
import screens.HomeRedirectFragment
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StoreServer
import session.AuthSession

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    // The start sends pending crash reports: to the stand-in server, not the environment's host
    @get:Rule
    val server = StoreServer()

    private val context = RuntimeEnvironment.getApplication()

    private fun intent(environment: String) = Intent(context, MainActivity::class.java)
        .putExtra("AmsClientID", "client-7")
        .putExtra("AmsClientSecret", "secret-7")
        .putExtra("AMSEnvironment", environment)

    // The environment is the process's: the tests that follow start on the live one again
    @After
    fun backToLive() {
        // Only create() is run; the teardown relies on that step alone to switch the environment
        // back.
        Robolectric.buildActivity(MainActivity::class.java, intent("live")).create()
    }

    @Test
    fun startStoresTheClientAndSetsTheEnvironment() {
        val intent = intent("dev")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        val prefs = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        assertEquals("client-7", prefs.getString("client_id", null))
        assertEquals("secret-7", prefs.getString("client_secret", null))
        assertEquals("dev", AuthSession.environment)
        assertTrue(AuthSession.credentialsFromIntent)
        // Each URL checked here is the dev variant of its host, which shows that every host
        // followed the environment extra.
        assertEquals("https://dev.wordpress.api.builderhost.example", AppConstants.wordpressApiUrl)
        assertEquals("https://dev.admin.builderhost.example/api/", AppConstants.adminApiUrl)
        assertEquals("https://dev.console.builderhost.example/", AuthSession.webAppUrl)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is HomeRedirectFragment)
    }
}
