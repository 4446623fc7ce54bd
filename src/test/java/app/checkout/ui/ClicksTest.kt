/*
 * Drives the app's shared click listeners in HomeActivity under Robolectric against the
 * StoreServer rule, checking which screen each tap opens, with which arguments, or what it stores.
 * Each test calls start first, which keeps the started Shop in the shop field; menu, network,
 * opened and prefs all read that field, so start must come before them. opened taps, waits for the
 * new screen, pops it and waits for home again, so one test can check many destinations from the
 * same dashboard in turn.
 */
package app.checkout.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.norvenex.android.R
import app.norvenex.android.idleUntil
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.checkoutFields.CustomCheckoutField
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StoreServer
import app.norvenex.android.network.models.asyncDashboard.DashboardData
import com.google.gson.Gson
import java.net.URL
import sheet.SheetFragment
import java.util.concurrent.TimeUnit

/** The shared click listeners, each as the screen (or view) that sets it, in HomeActivity against the store server. */
@RunWith(RobolectricTestRunner::class)
class ClicksTest {
    @get:Rule
    val server = StoreServer()

    /**
     * Set only by start, so any helper used before start throws because the lateinit field is
     * still uninitialized.
     */
    private lateinit var shop: Shop
    /**
     * A getter, so each call reads the preferences of the shop that is current at that moment.
     */
    private val prefs get() = shop.context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    /**
     * The setup block runs on the unstarted Shop, so the cart, sign-in or stored data are in place
     * before the activity starts.
     */
    private fun start(setup: Shop.() -> Unit = {}) = Shop(server.baseUrl).apply(setup).start().also { shop = it }

    // Compose's frame dispatcher is shared by the tests: none may end with a frame pending
    @After
    fun finishFrames() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    private fun menu(): MainMenuFragment {
        // Reads the home fragment afresh, because a home that has been returned to has a new
        // binding.
        tap(shop.waitFor<HomeFragment>().binding.titleBar, "MENU")
        return shop.waitFor()
    }

    /**
     * INTERNET is added inside the loop, so network() with no transports leaves the active network
     * without internet, which the post list shows as no connection; network(TRANSPORT_WIFI) gives
     * wifi plus internet.
     */
    private fun network(vararg transports: Int) {
        val manager = shop.context.getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .apply { transports.forEach { shadowOf(this).addTransportType(it); shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) } })
    }

    /**
     * Returns the popped screen, because callers only read its arguments, which stay readable
     * after the pop.
     */
    private inline fun <reified T : Fragment> opened(tap: () -> Unit): T {
        tap()
        val screen = shop.waitFor<T>()
        shop.activity.supportFragmentManager.popBackStack()
        // The next tap searches the shown home fragment's view, so home must be back with its view
        // before this returns.
        idleUntil { shop.shown() is HomeFragment && shop.shown()!!.view != null }
        return screen
    }

    @Test
    fun dashboardHeadingsItemsCartBarAndBottomBarOpenTheirScreens() {
        start {
            addToCart(106)
            // The dashboard sections are fetched and stored before start, so home renders them
            // from ApiData.
            ApiData.getInstance().addAsyncDashboardData(context, Gson().fromJson(URL("${server.baseUrl}/api/wc/get_async_dashboard").readText(), DashboardData::class.java))
        }
        shop.waitFor<HomeFragment>()
        // Curried: tap(label) builds a lambda that looks up the shown HomeFragment only when
        // opened runs it, since each return to home brings a fresh fragment.
        val tap = { label: String -> { tap((shop.shown() as HomeFragment).binding.root, label) } }
        val featured = opened<ProductListFragment>(tap("Featured")).requireArguments()
        assertTrue(featured.getString("product_url")!!.endsWith("/get_search_products?featured=1"))
        assertEquals("Featured Products", featured.getString("productListTitle"))
        val blog = opened<CustomPostComposeListFragment>(tap("From the blog")).requireArguments()
        assertEquals("From the blog" to true, blog.getString("postTitle") to blog.getBoolean("is_sticky"))
        assertTrue(opened<CategoriesFragment>(tap("Shop by category")).requireArguments().getString("category_url")!!.endsWith("?category="))
        // The expected id is read from the same stored dashboard data home rendered, so the first
        // on-sale product is not hard-coded.
        val firstOnSale = ApiData.getInstance().getDashboardData(shop.context)!!.first { it.label == "On sale" }.value!![0].id
        assertEquals(firstOnSale, opened<ProductDetailFragment>(tap("On sale")).requireArguments().getInt("product_id"))
        // The label holds the rendered name and price separated by two spaces, as find compares
        // the text exactly.
        assertEquals(101, opened<ProductDetailFragment>(tap("Plain Hoodie  45.00")).requireArguments().getInt("product_id"))
        assertTrue(opened<ProductListFragment>(tap("Hoodies")).requireArguments().getString("product_url")!!.endsWith("?category=11"))
        assertTrue(opened<CustomPostComposeListFragment>(tap("News")).requireArguments().getString("url")!!.endsWith("?categories=201"))
        // Only checks that the cart bar opens ProductsFragment; the wait inside opened is the
        // check.
        opened<ProductsFragment> { (shop.shown() as HomeFragment).binding.rlCart.performClick() }
        assertTrue(opened<ProductListFragment> { tap(shop.activity.binding.bottomBar, "PRODUCTS") }.requireArguments().getBoolean("fromBottom"))
    }

    @Test
    fun mainMenuClosesGoesHomeAndOpensTheAccountWhichGoesHome() {
        start()
        // Each of the slider's MENU, the title bar's CLOSE and the slider's BUTTON closes the menu
        // back to home, and menu() reopens it before the next tap.
        tap(menu().binding.sliderMenu, "MENU")
        shop.waitFor<HomeFragment>()
        tap(menu().binding.titleBar, "CLOSE")
        shop.waitFor<HomeFragment>()
        tap(menu().binding.sliderMenu, "BUTTON")
        shop.waitFor<HomeFragment>()
        // My account opens AccountFragment, and its Compose Home action must return to home with
        // an empty back stack.
        tap(menu().binding.bottomView.root, "My account")
        composeTap(shop.waitFor<AccountFragment>().binding.composeView, "Home")
        idleUntil { shop.shown() is HomeFragment }
        assertEquals(0, shop.activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun consentRadioFlipsAndIsKept() {
        start()
        tap(menu().binding.bottomView.root, "Consent")
        val consent = shop.waitFor<ConsentFragment>()
        // The preference is read only after popping back to the menu, so the flipped choice must
        // survive leaving the screen.
        consent.getBinding().radioImage.performClick()
        assertTrue(consent.isChecked)
        shop.activity.supportFragmentManager.popBackStack()
        idleUntil { shop.shown() is MainMenuFragment }
        assertTrue(prefs.getBoolean("consent", false))
    }

    @Test
    fun blogListSwitchesBetweenGridAndList() {
        start()
        val posts = shop.open(CustomPostComposeListFragment())
        tap(posts.requireView(), "GRID")
        assertEquals("grid", prefs.getString("blogViewType", null))
        tap(posts.requireView(), "LIST")
        assertEquals("list", prefs.getString("blogViewType", null))
        // After LIST, the recycler's layout manager must no longer be a grid one.
        assertFalse(posts.binding.postListView.postsRecyclerView!!.layoutManager is GridLayoutManager)
    }

    @Test
    fun productDetailsAskAboutTheProductByMail() {
        start { signIn() }
        val detail = shop.open(ProductDetailFragment().apply { arguments = bundleOf("product_id" to 101) })
        idleUntil { detail.binding.textView.text == "Plain Hoodie" }
        detail.binding.textView8.performClick()
        // The form is prefilled with the signed-in shopper's name, and node waits for it before
        // typing.
        val form = shop.waitFor<EmailFragment>().requireView().findViewById<ComposeView>(R.id.compose)
        node(form, "Sam Shopper")
        composeType(form, "Message", "Is it warm?")
        composeTap(form, "Send")
        // Robolectric records the started activity without launching it; it must be a SENDTO whose
        // subject is built from the product name.
        val mail = shadowOf(shop.context).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("Question about Plain Hoodie", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun detailSheetAndOptionsDialogClose() {
        start()
        val detail = shop.open(DetailFragment().apply { arguments = bundleOf("title" to "Returns") })
        assertEquals(View.GONE, shop.activity.binding.bottomBar.visibility)
        tap(detail.requireView(), "Close")
        idleUntil { shop.shown() is HomeFragment }
        assertEquals(View.VISIBLE, shop.activity.binding.bottomBar.visibility)

        val sheet = SheetFragment().also { it.show(shop.activity.supportFragmentManager, "sheet") }
        idleUntil { sheet.view != null }
        tap(sheet.requireView(), "CLOSE")
        idleUntil { !sheet.isAdded }

        val fields = LinearLayout(shop.activity)
        // One enabled multiselect field with one option, whose first child view opens a choice
        // dialog that Cancel must dismiss.
        CheckoutFieldsBuilder.build(fields, listOf(CustomCheckoutField("gift", "Gift", "multiselect", enabled = true, options = listOf("Wrap"))))
        fields.getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        tap(dialog.window!!.decorView, "Cancel")
        assertFalse(dialog.isShowing)
    }

    @Test
    fun pullingThePostListReloadsOnlineAndTellsOffline() {
        start()
        network(NetworkCapabilities.TRANSPORT_WIFI)
        val list = shop.open(CustomPostComposeListFragment()).binding.postListView
        idleUntil { list.postListAdapter.itemCount > 0 }
        val posts = list.postListAdapter.itemCount
        // The private mListener field is read by reflection, so a refresh can run without a swipe
        // gesture.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(list.swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener
        network()
        pull.onRefresh()
        assertTrue("No internet connection" in texts(list))
        network(NetworkCapabilities.TRANSPORT_WIFI)
        // Setting page 3 first shows that an online refresh resets paging to 1.
        list.pagingHelper!!.page = 3
        pull.onRefresh()
        assertEquals(1, list.pagingHelper!!.page)
        // Page 1 must reload to the same item count as before, with the loading row gone.
        idleUntil { list.postListAdapter.itemCount == posts && "Loading" !in texts(list) }
    }

    @Test
    fun rowTapAroundThePlusAddsToCartAndResultViewsOrders() {
        start()
        network(NetworkCapabilities.TRANSPORT_WIFI)
        val api = "${server.baseUrl}/api/wc"
        shop.open(ProductListFragment().apply {
            arguments = bundleOf("product_url" to "$api/get_search_products?category=13", "filter_url" to "$api/get_product_attributes_and_terms?category=13")
        })
        idleUntil { find(shop.activity.window.decorView, "+") != null }
        (find(shop.activity.window.decorView, "+")!!.parent as View).performClick()
        assertEquals(104, ApiData.getInstance().getCartItems(shop.context).firstOrNull()?.id)

        val result = shop.open(TransactionResultFragment().apply { arguments = bundleOf("is_success" to true) })
        // The action button on a successful result screen must lead to MyOrdersFragment.
        result.requireView().findViewById<View>(R.id.btn_action).performClick()
        shop.waitFor<MyOrdersFragment>()
    }
}
