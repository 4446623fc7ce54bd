/*
 * Tests the home dashboard's pull to refresh and its category row adapters, starting from home
 * opened on stored default data whose currency symbol is old. The refresh listener is taken out of
 * SwipeRefreshLayout and called directly, and pull turns the spinner on first, as a gesture would.
 * Online, a refresh replaces both the fragment's and the stored default data; offline, it stops at
 * once and keeps the old data.
 */
package app.checkout.ui

import android.net.ConnectivityManager
import android.widget.FrameLayout
import app.dashboard.ui.BlogCategoriesAdapter
import app.dashboard.ui.ProductCategoriesAdapter
import app.norvenex.android.network.models.asyncDashboard.Style
import app.norvenex.android.network.models.asyncDashboard.Value
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.norvenex.android.idleUntil
import app.norvenex.android.network.ApiData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StoreServer

/** The home dashboard: pull to refresh (DelegatingRefreshListener kind 0, DefaultDataObserver) and its category rows. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    @get:Rule
    val server = StoreServer()

    private lateinit var home: HomeFragment
    private lateinit var refresh: SwipeRefreshLayout.OnRefreshListener

    @Before
    fun openHomeOnStoredData() {
        home = homeOn(server.baseUrl, defaultData = """{"currency_symbol":"old"}""").shown() as HomeFragment
        // Reflection reaches the private listener, so a refresh needs no gesture.
        refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(home.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener
        // Confirms the starting state, so a later $ can only come from a refresh.
        assertEquals("old", home.defaultData.currency_symbol)
    }

    private fun pull() {
        // Calling the listener alone does not turn on the spinner, so it is set first.
        home.binding.swipeRefresh.isRefreshing = true
        refresh.onRefresh()
    }

    @Test
    fun refreshReloadsTheDefaultDataFromTheServer() {
        pull()
        idleUntil { !home.binding.swipeRefresh.isRefreshing }
        assertEquals("$", home.defaultData.currency_symbol)
        // The refresh also rewrites the stored copy, not only the fragment's field.
        assertEquals("$", ApiData.getInstance().getDefaultData(home.requireContext()).currency_symbol)

        // Again: the spinner runs until the new answer, not stopped by the one before
        pull()
        assertTrue(home.binding.swipeRefresh.isRefreshing)
        idleUntil { !home.binding.swipeRefresh.isRefreshing }
        // The second answer carries coupon API info built on the server's base URL.
        assertEquals(server.baseUrl + "/api/wc/get_coupon", home.defaultData.api_version_info?.api_ams_wc_get_coupon?.apiUrl)
    }

    @Test
    fun categoryRowsBindWithoutTextColours() {
        val parent = FrameLayout(home.requireContext())
        // Default Style values set no text colours, and the test passes if binding throws nothing;
        // product categories are bound in types 1 and 2.
        for (adapter in listOf(BlogCategoriesAdapter(home.requireContext(), arrayListOf(Value(name = "News")), Style()) { _, _ -> },
                ProductCategoriesAdapter(home.requireContext(), arrayListOf(Value(name = "Bags")), Style(product_categories_type = 1)) { _, _ -> },
                ProductCategoriesAdapter(home.requireContext(), arrayListOf(Value(name = "Bags")), Style(product_categories_type = 2)) { _, _ -> })) {
            adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, 0), 0)
        }
    }

    @Test
    fun offlineRefreshShowsTheStoredDefaultData() {
        val manager = home.requireContext().getSystemService(ConnectivityManager::class.java)
        // Null capabilities leave the active network without internet.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, null)
        pull()
        // Checked without idling, so the offline branch must stop the spinner synchronously.
        assertFalse(home.binding.swipeRefresh.isRefreshing)
        assertEquals("old", home.defaultData.currency_symbol)
    }
}
