/*
 * Tests the store app's first start. MainActivity's HomeRedirectFragment loads the default data
 * and settings from StoreServer, stores them in ApiData, clears AppConstants.shouldLoadDefaultData
 * and starts HomeActivity, whose dashboard then shows the store's sections. Each test first nulls
 * AppGlobals.defaultData and raises the flag so that the load cannot be skipped. The second test
 * begins with the server stopped, expects a RETRY button, then starts a new StoreServer and taps
 * it.
 */
package screens

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.AppGlobals
import app.checkout.ui.find
import app.checkout.ui.stop
import app.checkout.ui.tap
import app.checkout.ui.texts
import app.norvenex.android.idleUntil
import app.norvenex.android.network.ApiData
import app.norvenex.android.ui.activities.HomeActivity
import app.norvenex.android.ui.activities.MainActivity
import config.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StoreServer

@RunWith(RobolectricTestRunner::class)
class HomeRedirectFragmentTest {
    @get:Rule
    val server = StoreServer()

    @Test
    fun startStoresTheStoreDataAndOpensHomeWithTheDashboard() {
        // Both values are shared by every test in the process. Clearing the cached data and
        // raising the flag forces a load from the server.
        AppGlobals.defaultData = null
        AppConstants.shouldLoadDefaultData = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
        assertTrue(main.isFinishing)
        val stored = ApiData.getInstance()
        // The stored settings URL is built on this server's base URL, which shows that the default
        // data came from this server.
        assertEquals(server.baseUrl + "/api/wc/get_settings", stored.getDefaultData(main).api_version_info?.api_ams_wc_get_settings?.apiUrl)
        assertTrue(stored.getSettingsData(main)!!.any { it.id == "woocommerce_currency" })
        assertFalse(AppConstants.shouldLoadDefaultData)

        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        // An always-true condition runs the main looper once, for up to 100 ms, before the texts
        // are collected.
        idleUntil { true }
        val texts = ArrayList<String>()
        // The walk is depth-first and keeps every TextView's text, including views that are not
        // visible.
        fun collect(v: View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(home.binding.viewFragment)
        // The product text needs its two spaces, because membership in the list compares whole
        // strings exactly.
        for (shown in listOf("Shop by category", "Clothing", "Featured", "Plain Hoodie  45.00", "On sale", "From the blog", "News")) {
            assertTrue(shown, shown in texts)
        }
    }

    @Test
    fun aFirstStartWithTheServerDownShowsRetryThatOpensHomeOnceItIsBack() {
        AppGlobals.defaultData = null
        AppConstants.shouldLoadDefaultData = true
        server.stop()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = main.findViewById<View>(android.R.id.content)
        idleUntil { find(root, "RETRY") != null }
        // No activity has started yet: home opens only after the load succeeds.
        assertEquals(null, shadowOf(main).peekNextStartedActivity())

        // use closes this second server at the end of the block, even if an assertion fails.
        StoreServer().use { back ->
            back.start()
            tap(root, "RETRY")
            idleUntil { shadowOf(main).peekNextStartedActivity() != null }
            // The settings could only have been stored by the retried load, because the first load
            // never reached a server.
            assertTrue(ApiData.getInstance().getSettingsData(main)!!.any { it.id == "woocommerce_currency" })
            val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            idleUntil { "Shop by category" in texts(home.binding.viewFragment) }
        }
    }
}
