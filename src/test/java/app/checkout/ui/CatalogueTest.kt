package app.checkout.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import app.filtersort.SortDialog
import app.norvenex.android.R
import app.norvenex.android.idleUntil
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.settings.SettingsData
import app.norvenex.android.ui.activities.HomeActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import server.StoreServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    @get:Rule
    val server = StoreServer()

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var activity: HomeActivity
    private lateinit var api: String

    @Before
    fun start() {
        // What the start screen stores: the default data and the store's settings
        ApiData.getInstance().saveDefaultData(context, URL("${server.baseUrl}/api/wc/default").readText())
        ApiData.getInstance().saveSettingsData(context,
            Gson().fromJson(URL("${server.baseUrl}/api/wc/get_settings").readText(), SettingsData::class.java))
        api = "${server.baseUrl}/api/wc"
        val manager = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .apply { shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    private fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.home_container)

    private fun open(fragment: Fragment, vararg args: Pair<String, Any>): Fragment {
        fragment.arguments = Bundle().apply {
            for ((k, v) in args) if (v is Int) putInt(k, v) else if (v is Boolean) putBoolean(k, v) else putString(k, v.toString())
        }
        activity.openFragment(fragment)
        idleUntil { shown() === fragment && fragment.view != null }
        return fragment
    }

    /** The featured list, as the dashboard's "featured" opens it (no sort stored). */
    private fun featured() = open(ProductListFragment(), "product_url" to "$api/get_search_products?featured=1",
        "filter_url" to "$api/get_product_attributes_and_terms?featured=1", "order" to "", "order_by" to "",
        "productListTitle" to "Featured Products")

    private fun views(root: View = activity.window.decorView): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(root: View = activity.window.decorView) =
        views(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    private fun view(text: String, root: View = activity.window.decorView) =
        views(root).first { it.isShown && ((it as? TextView)?.text?.toString() == text || it.contentDescription == text) }

    private fun tap(text: String, root: View = activity.window.decorView) {
        var v: View = view(text, root)
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /** The product rows of the list shown: their title and price. */
    private fun rows() = texts().filter { it.contains("  ") }

    @Test
    fun listPagesProductsAndChangesTheCart() {
        for (n in 1..20) server.addProduct(200 + n, "Extra $n", "5.00")
        open(ProductListFragment(), "product_url" to "$api/get_search_products?category=13",
            "filter_url" to "$api/get_product_attributes_and_terms?category=13", "productListTitle" to "Accessories")
        // 23 products at 20 a page: the second page is loaded too; the store's default sort
        idleUntil { rows().size == 23 }
        assertEquals("Leather Belt  24.00", rows()[0])
        tap("+")
        idleUntil { ApiData.getInstance().getCartItems(context).size == 1 }
        assertEquals(104, ApiData.getInstance().getCartItems(context)[0].id)
        assertTrue("CART 1" in texts(activity.binding.bottomBar))
        tap("Leather Belt  24.00")
        idleUntil { shown() is ProductDetailFragment }
        assertEquals(104, shown()!!.requireArguments().getInt("product_id"))
    }

    @Test
    fun sortReordersTheList() {
        featured()
        idleUntil { rows().size == 3 }
        assertEquals("Leather Belt  24.00", rows()[0])
        tap("SORT")
        idleUntil { activity.supportFragmentManager.fragments.any { it is SortDialog && it.view != null } }
        val dialog = activity.supportFragmentManager.fragments.first { it is SortDialog } as SortDialog
        tap("Sort by price: low to high", dialog.requireView())
        idleUntil { rows().firstOrNull() == "Logo T-Shirt  18.00" }
        assertEquals(listOf("Logo T-Shirt  18.00", "Leather Belt  24.00", "Plain Hoodie  45.00"), rows())
    }

    @Test
    fun filterReachesTheQuery() {
        featured()
        idleUntil { rows().size == 3 }
        tap("FILTER")
        idleUntil { shown() is ProductFilterFragment && texts().contains("Red") }
        assertEquals(listOf("Color", "Red", "Blue", "Size", "S", "M", "L"), texts(shown()!!.requireView()).drop(2).take(7))
        (view("Red") as CheckBox).performClick()
        tap("APPLY")
        idleUntil { shown() is ProductListFragment && rows() == listOf("Logo T-Shirt  18.00") }
    }

    @Test
    fun searchFindsAProductByName() {
        featured()
        tap("SEARCH")
        idleUntil { shown() is ProductSearchFragment }
        views().filterIsInstance<EditText>().first { it.isShown }.setText("tote")
        idleUntil { "Canvas Tote" in texts() }
    }

    @Test
    fun categoryOpensItsProducts() {
        ClickDispatcher(shown() as HomeFragment, 0).onClick(null)
        idleUntil { shown() is CategoriesFragment && "Accessories" in texts() }
        assertTrue(texts().containsAll(listOf("Clothing", "Hoodies", "Music & Media")))
        tap("Accessories")
        idleUntil { shown() is ProductListFragment && rows().size == 3 }
        assertEquals(listOf("Leather Belt  24.00", "Wool Beanie  15.00", "Canvas Tote  12.00"), rows())
    }

    @Test
    fun variableProductNeedsItsVariation() {
        open(ProductDetailFragment(), "product_id" to 102)
        idleUntil { "Size" in texts() && "Choose an option" in texts() }
        tap("Add to cart")
        assertEquals("Please select Size", ShadowToast.getTextOfLatestToast())
        assertTrue(ApiData.getInstance().getCartItems(context).isEmpty())
        tap("Choose an option")
        val options = ShadowDialog.getLatestDialog().window!!.decorView
        idleUntil { "M" in texts(options) }
        ((view("M", options).parent as ViewGroup).getChildAt(0) as RadioButton).performClick()
        idleUntil { "M" in texts() && "In stock" in texts() }
        tap("Add to cart")
        val line = ApiData.getInstance().getCartItems(context).single()
        assertEquals(102 to "1021", line.id to line.variationId)
        assertTrue("CART 1" in texts(activity.binding.bottomBar))
    }

    @Test
    fun externalProductOpensItsSite() {
        open(ProductDetailFragment(), "product_id" to 103)
        idleUntil { "Night Songs (Vinyl)" in texts() }
        tap("Add to cart")
        idleUntil { shown() is WebViewFragment }
        assertEquals("https://label.example/night-songs", shown()!!.requireArguments().getString("url"))
    }

    /** The Compose nodes (merged) of the review screen. */
    private fun nodes(): List<SemanticsNode> {
        val compose = views().filterIsInstance<ComposeView>().first { it.isShown }
        val root = (compose.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
        return generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
    }

    private fun node(text: String) = nodes().first { n ->
        text in n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } ||
            text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() ||
            text == n.config.getOrNull(SemanticsProperties.EditableText)?.text
    }

    @Test
    fun submittedReviewIsListed() {
        open(ReviewsFragment(), "product_id" to 106)
        idleUntil { runCatching { node("0.00 out of 5 (0 reviews)") }.isSuccess }
        node("Submit").config[SemanticsActions.OnClick].action!!()
        assertEquals("Please give stars and write a review", ShadowToast.getTextOfLatestToast())
        node("4 stars").config[SemanticsActions.OnClick].action!!()
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("Sturdy and roomy"))
        idleUntil { runCatching { node("Sturdy and roomy") }.isSuccess }
        node("Submit").config[SemanticsActions.OnClick].action!!()
        idleUntil { runCatching { node(", 4 stars") }.isSuccess && runCatching { node("4.00 out of 5 (1 reviews)") }.isSuccess }
    }
}
