/*
 * Walks the catalogue screens of HomeActivity against a per-test StoreServer: product lists with
 * paging, sort and filter, search, categories, product details with variations and external links,
 * and reviews. Before each test, the settings and dashboard are fetched from the server and stored
 * in ApiData, and only then does the activity start. Screens are checked through their views'
 * texts. rows() keeps only texts containing two spaces, the title-and-price form of a list row.
 * idleUntil waits for the asynchronous load that each tap or open starts.
 */
package app.checkout.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import app.filtersort.SortDialog
import app.norvenex.android.idleUntil
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.asyncDashboard.DashboardData
import app.norvenex.android.network.models.settings.SettingsData
import app.norvenex.android.ui.activities.HomeActivity
import app.utils.AppUtils
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StoreServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    @get:Rule
    val server = StoreServer()

    /**
     * The Robolectric application. ApiData stores and reads its data through it, the same store
     * the activity uses.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Reassigned when a test starts home again.
     */
    private lateinit var activity: HomeActivity
    private lateinit var api: String

    /**
     * Runs before each test. The settings and dashboard are stored before homeOn, so the activity
     * starts with them in place.
     */
    @Before
    fun start() {
        // What the start screen stores: the default data, the store's settings and the dashboard
        ApiData.getInstance().saveSettingsData(context,
            Gson().fromJson(URL("${server.baseUrl}/api/wc/get_settings").readText(), SettingsData::class.java))
        ApiData.getInstance().addAsyncDashboardData(context,
            Gson().fromJson(URL("${server.baseUrl}/api/wc/get_async_dashboard").readText(), DashboardData::class.java))
        // Base of the list and filter URLs passed as fragment arguments.
        api = "${server.baseUrl}/api/wc"
        activity = homeOn(server.baseUrl)
    }

    private fun shown(): Fragment? = activity.shown()

    /**
     * Opens the fragment in the activity, passing each pair as an argument.
     */
    private fun open(fragment: Fragment, vararg args: Pair<String, Any>): Fragment = activity.open(fragment, *args)

    /** The activity's window, where the screens show. */
    private val screen get() = activity.window.decorView

    /** The featured list, as the dashboard's "featured" opens it (no sort stored). */
    private fun featured() = open(ProductListFragment(), "product_url" to "$api/get_search_products?featured=1",
        "filter_url" to "$api/get_product_attributes_and_terms?featured=1", "order" to "", "order_by" to "",
        "productListTitle" to "Featured Products")

    /** The product rows of the list shown: their title and price. */
    private fun rows() = texts(screen).filter { it.contains("  ") }

    /** Picks [label] in the list's sort dialog. */
    private fun sortBy(label: String) {
        // The sort dialog's view is created asynchronously, so the wait comes before tapping its
        // label.
        tap(screen, "SORT")
        idleUntil { activity.supportFragmentManager.fragments.any { it is SortDialog && it.view != null } }
        tap((activity.supportFragmentManager.fragments.first { it is SortDialog } as SortDialog).requireView(), label)
    }

    @Test
    fun listPagesProductsAndChangesTheCart() {
        // Twenty extra products join the three accessories, making 23 rows. At 20 a page, that
        // needs a second page.
        for (n in 1..20) server.addProduct(200 + n, "Extra $n", "5.00")
        open(ProductListFragment(), "product_url" to "$api/get_search_products?category=13",
            "filter_url" to "$api/get_product_attributes_and_terms?category=13", "productListTitle" to "Accessories")
        // 23 products at 20 a page: the second page is loaded too; the store's default sort
        idleUntil { rows().size == 23 }
        assertEquals("Leather Belt  24.00", rows()[0])
        // The first + adds the first row, the belt 104, to the cart.
        tap(screen, "+")
        idleUntil { ApiData.getInstance().getCartItems(context).size == 1 }
        assertEquals(104, ApiData.getInstance().getCartItems(context)[0].id)
        assertTrue("CART 1" in texts(activity.binding.bottomBar))
        // The line removed in the cart: the list loads again when it shows
        tap(activity.open(ProductsFragment()).binding.llCartItems, "REMOVE")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Removing the line in the cart sets AppUtils.refreshList. The list, shown again after
        // back, reloads and clears the flag.
        idleUntil { AppUtils.refreshList }
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { shown() is ProductListFragment && !AppUtils.refreshList && rows().isNotEmpty() }
        // Tapping a row opens its detail with the product_id argument.
        tap(screen, "Leather Belt  24.00")
        idleUntil { shown() is ProductDetailFragment }
        assertEquals(104, shown()!!.requireArguments().getInt("product_id"))
    }

    @Test
    fun sortReordersTheList() {
        featured()
        // The featured list has three products, and in the store's default sort the belt comes
        // first.
        idleUntil { rows().size == 3 }
        assertEquals("Leather Belt  24.00", rows()[0])
        sortBy("Sort by price: low to high")
        idleUntil { rows().firstOrNull() == "Logo T-Shirt  18.00" }
        assertEquals(listOf("Logo T-Shirt  18.00", "Leather Belt  24.00", "Plain Hoodie  45.00"), rows())
        // A second pick reloads the list too; the store's default order (menu_order) is ascending
        sortBy("Default sorting")
        idleUntil { rows().firstOrNull() == "Plain Hoodie  45.00" }
        assertEquals(listOf("Plain Hoodie  45.00", "Logo T-Shirt  18.00", "Leather Belt  24.00"), rows())
        // Stored, it orders the list home's heading opens after a new start in the same way
        activity = homeOn(server.baseUrl)
        idleUntil { shown() is HomeFragment && shown()!!.view != null }
        tap(shown()!!.requireView(), "Featured")
        idleUntil { shown() is ProductListFragment && rows().size == 3 }
        assertEquals(listOf("Plain Hoodie  45.00", "Logo T-Shirt  18.00", "Leather Belt  24.00"), rows())
    }

    @Test
    fun filterReachesTheQuery() {
        featured()
        idleUntil { rows().size == 3 }
        tap(screen, "FILTER")
        idleUntil { shown() is ProductFilterFragment && texts(screen).contains("Red") }
        // drop(2) skips the screen's first two texts. Each attribute is then followed by its
        // terms.
        assertEquals(listOf("Color", "Red", "Blue", "Size", "S", "M", "L"), texts(shown()!!.requireView()).drop(2).take(7))
        (find(screen, "Red")!! as CheckBox).performClick()
        // With Red checked and applied, only the T-shirt remains.
        tap(screen, "APPLY")
        idleUntil { shown() is ProductListFragment && rows() == listOf("Logo T-Shirt  18.00") }
    }

    @Test
    fun filterAppliesToItsOwnList() {
        tap(activity.binding.bottomBar, "PRODUCTS")
        // The Products tab lists all six products.
        idleUntil { shown() is ProductListFragment && rows().size == 6 }
        tap(screen, "FILTER")
        idleUntil { shown() is ProductFilterFragment && texts(screen).contains("Red") }
        (find(screen, "Red")!! as CheckBox).performClick()
        tap(screen, "APPLY")
        idleUntil { shown() is ProductListFragment && rows() == listOf("Logo T-Shirt  18.00", "Wool Beanie  15.00") }
        // A list opened next shows all its products
        activity.onBackPressedDispatcher.onBackPressed()
        // Index 0 on home opens the categories screen. Accessories then lists all three products,
        // so the earlier Red filter does not carry over.
        ClickDispatcher(activity.screen<HomeFragment>(), 0).onClick(null)
        tap(screen, "Accessories")
        idleUntil { shown() is ProductListFragment && rows().size == 3 }
        assertEquals(listOf("Leather Belt  24.00", "Wool Beanie  15.00", "Canvas Tote  12.00"), rows())
        // Picks that no product has together: the reloaded list says it has none
        tap(screen, "FILTER")
        idleUntil { shown() is ProductFilterFragment && texts(screen).contains("L") }
        // Red and L together match no product.
        for (value in listOf("Red", "L")) (find(screen, value)!! as CheckBox).performClick()
        tap(screen, "APPLY")
        idleUntil { shown() is ProductListFragment && "No products found" in texts(screen) }
    }

    @Test
    fun searchResultAndItsRelatedProductOpen() {
        featured()
        tap(screen, "SEARCH")
        idleUntil { shown() is ProductSearchFragment }
        // Types into the visible search field, then taps the result by its title.
        views(screen).filterIsInstance<EditText>().first { it.isShown }.setText("hoodie")
        tap(screen, "Plain Hoodie")
        idleUntil { shown() is ProductDetailFragment && "A warm cotton hoodie with a front pocket." in texts(screen) }
        assertEquals(101, shown()!!.requireArguments().getInt("product_id"))
        // The related product on the hoodie's detail opens the tee's detail, product 102.
        tap(screen, "Logo T-Shirt")
        idleUntil { "A soft cotton tee with the store's logo." in texts(screen) }
        assertEquals(102, shown()!!.requireArguments().getInt("product_id"))
    }

    @Test
    fun categoryOpensItsProducts() {
        // Index 0 on home opens the categories screen.
        ClickDispatcher(shown() as HomeFragment, 0).onClick(null)
        idleUntil { shown() is CategoriesFragment && "Accessories" in texts(screen) }
        assertTrue(texts(screen).containsAll(listOf("Clothing", "Hoodies", "Music & Media")))
        tap(screen, "Accessories")
        idleUntil { shown() is ProductListFragment && rows().size == 3 }
        assertEquals(listOf("Leather Belt  24.00", "Wool Beanie  15.00", "Canvas Tote  12.00"), rows())
    }

    @Test
    fun variableProductNeedsItsVariation() {
        open(ProductDetailFragment(), "product_id" to 102)
        // The variable product shows Size unset. Add to cart then only toasts, and the cart stays
        // empty.
        idleUntil { "Size" in texts(screen) && "Choose an option" in texts(screen) }
        tap(screen, "Add to cart")
        assertEquals("Please select Size", ShadowToast.getTextOfLatestToast())
        assertTrue(ApiData.getInstance().getCartItems(context).isEmpty())
        tap(screen, "Choose an option")
        // The options show in a dialog. The RadioButton is the first child of the row holding the
        // M label.
        val options = ShadowDialog.getLatestDialog().window!!.decorView
        idleUntil { "M" in texts(options) }
        ((find(options, "M")!!.parent as ViewGroup).getChildAt(0) as RadioButton).performClick()
        idleUntil { "M" in texts(screen) && "In stock" in texts(screen) }
        tap(screen, "Add to cart")
        val line = ApiData.getInstance().getCartItems(context).single()
        // The cart line keeps both the product id and the chosen variation's id.
        assertEquals(102 to "1021", line.id to line.variationId)
        assertTrue("CART 1" in texts(activity.binding.bottomBar))
    }

    @Test
    fun externalProductOpensItsSite() {
        open(ProductDetailFragment(), "product_id" to 103)
        idleUntil { "Night Songs (Vinyl)" in texts(screen) }
        // For this product, Add to cart opens a WebViewFragment with the product's url as its
        // argument.
        tap(screen, "Add to cart")
        idleUntil { shown() is WebViewFragment }
        assertEquals("https://label.example/night-songs", shown()!!.requireArguments().getString("url"))
    }

    @Test
    fun submittedReviewIsListedAndCountedOnTheDetail() {
        open(ProductDetailFragment(), "product_id" to 106)
        tap(screen, "Reviews (0)")
        idleUntil { shown() is ReviewsFragment }
        // The reviews screen is Compose, so node and composeTap search its semantics tree.
        val reviews = views(screen).filterIsInstance<ComposeView>().first()
        node(reviews, "0.00 out of 5 (0 reviews)")
        composeTap(reviews, "Submit")
        // Submitting with no stars and no text only toasts.
        assertEquals("Please give stars and write a review", ShadowToast.getTextOfLatestToast())
        composeTap(reviews, "4 stars")
        // Text is entered by invoking SetText on the first node that offers it, the review field.
        nodes(reviews).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("Sturdy and roomy"))
        node(reviews, "Sturdy and roomy")
        composeTap(reviews, "Submit")
        // After submit, the review is listed with its stars, and the summary becomes 4.00 from one
        // review.
        node(reviews, ", 4 stars")
        node(reviews, "4.00 out of 5 (1 reviews)")
        activity.onBackPressedDispatcher.onBackPressed()
        // Back on the detail, the tab title counts the new review.
        idleUntil { shown() is ProductDetailFragment && "Reviews (1)" in texts(screen) }
    }
}
