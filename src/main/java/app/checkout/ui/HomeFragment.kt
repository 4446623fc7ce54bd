/*
 * Builds the home screen from the default data and dashboard data that ApiData has stored.
 * onViewCreated sets up the title bar and pull-to-refresh, then calls bindDefaultData. That call
 * keeps the default data, rebuilds every section view and redraws the cart bar. Each section gets
 * a heading whose tap listener depends on the section's type, followed by a grid, a horizontal row
 * or a DashboardController view of its values. Item taps go through openDashboardItem, which
 * builds the next screen's arguments from the default data's endpoint URLs and theme settings and
 * opens it with openFragment.
 */
package app.checkout.ui

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.dashboard.ui.BlogCategoriesAdapter
import app.dashboard.ui.ProductCategoriesAdapter
import app.norvenex.android.R
import app.norvenex.android.databinding.FragmentHomeBinding
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.asyncDashboard.DashboardData
import app.norvenex.android.network.models.asyncDashboard.Style
import app.norvenex.android.network.models.asyncDashboard.Value
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.ui.activities.HomeActivity
import app.repository.AccountRepository
import app.viewmodel.DashboardViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import config.AppConstants
import dashboard.DashboardController

/**
 * The home dashboard: the sections of the store's dashboard (stored at start), each under its
 * heading (a tap opens the section: blog posts, featured products, the categories or its first
 * item), and the cart bar (a tap opens the cart). Pull to refresh reloads the default data.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding, AccountRepository, DashboardViewModel>() {

    /**
     * Reassigned on every bindDefaultData call. openDashboardItem reads its endpoints and theme
     * settings, so an item tap uses whichever data was bound last.
     */
    lateinit var defaultData: DefaultData

    /** The cart bar, over the end of the sections: the spacer after them takes its height. */
    lateinit var mCartLayoutParent: View

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeBinding.inflate(inflater, container, false)

    override fun createPresenter() = AccountRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    override fun getViewModelClass() = DashboardViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps a reference to the cart bar root so code outside this class can reach it without
        // the binding.
        mCartLayoutParent = binding.rlCart
        (requireActivity() as HomeActivity).showMenuButton(binding.titleBar, this)
        binding.titleBar.setTitleBarHeading(getString(R.string.app_name))
        // Held in a local so the same listener can also be triggered by hand below when the
        // default data must be fetched here.
        val refresh = DelegatingRefreshListener(this, 0)
        binding.swipeRefresh.setOnRefreshListener(refresh)
        // The stored copy is bound first, so sections and cart show at once, before any refresh
        // answers.
        bindDefaultData(ApiData.getInstance().getDefaultData(requireContext()))
        // The start could not fetch the default data: home fetches it
        if (AppConstants.shouldLoadDefaultData) {
            // Setting isRefreshing from code does not call the listener, so the spinner is turned
            // on here and onRefresh is called explicitly.
            binding.swipeRefresh.isRefreshing = true
            refresh.onRefresh()
        }
    }

    /** Shows the store with [data] as its default data (kept as the one in use), and ends a refresh. */
    fun bindDefaultData(data: DefaultData) {
        defaultData = data
        // Saves only when the data differs from the stored copy by DefaultData's equals. Rebinding
        // the stored copy itself skips the write.
        if (data != ApiData.getInstance().getDefaultData(requireContext())) {
            // Stored as Gson JSON, so later getDefaultData calls, and other screens, read this
            // version.
            ApiData.getInstance().saveDefaultData(requireContext(), Gson().toJson(data))
        }
        // Ends the spinner whether a pull or onViewCreated started it.
        binding.swipeRefresh.isRefreshing = false
        // The dashboard always comes from storage, not from the data argument.
        showDashboard(ApiData.getInstance().getDashboardData(requireContext()))
        showCart()
    }

    private fun showDashboard(dashboard: DashboardData?) {
        val context = requireContext()
        // Clears the old views so a rebind replaces the sections instead of appending a second
        // copy.
        binding.llSections.removeAllViews()
        // A null dashboard becomes an empty list, which leaves the page without sections.
        for (section in dashboard.orEmpty()) {
            val heading = TextView(context)
            // Strips HTML from the label. For example, "Tea &amp; Cake" shows as "Tea & Cake".
            heading.text = Html.fromHtml(section.label ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
            heading.textSize = 18f
            // These values are raw pixels, not dp.
            heading.setPadding(16, 24, 16, 8)
            binding.llSections.addView(heading)
            // A null type becomes "", which falls to the else branches of both whens below.
            val type = section.type ?: ""
            // One copy is shared by the heading's tap handling, the open callback and the
            // adapters.
            val values = ArrayList(section.value.orEmpty())
            // An unknown type with no values gets a null listener, so its heading does nothing on
            // tap.
            heading.setOnClickListener(when (type) {
                "blog_categories" -> DashboardItemClickListener(0, this, section)
                "featured_products" -> DashboardItemClickListener(1, this, section)
                "product_categories" -> ClickDispatcher(this, 0)
                else -> if (values.isEmpty()) null else ActionClickListener(1, this, section)
            })
            // Adapters report the tapped item's id as a string, and the callback ignores its
            // second argument. The id is matched against values, so "42" finds the value whose id
            // is 42; an unmatched id does nothing.
            val open = { id: String, _: String -> values.firstOrNull { it.id.toString() == id }?.let { openDashboardItem(it, type) } ?: Unit }
            when (type) {
                "product_categories" -> binding.llSections.addView(RecyclerView(context).apply {
                    isNestedScrollingEnabled = false
                    // Falls back to 3 columns when the section has no style or no column count.
                    layoutManager = GridLayoutManager(context, section.style?.product_categories_columns ?: 3)
                    // An empty Style() stands in when the section carries none.
                    adapter = ProductCategoriesAdapter(context, values, section.style ?: Style(), open)
                })
                "blog_categories" -> binding.llSections.addView(RecyclerView(context).apply {
                    isNestedScrollingEnabled = false
                    // Blog categories scroll sideways in a single row instead of a grid.
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    adapter = BlogCategoriesAdapter(context, values, section.style ?: Style(), open)
                })
                else -> DashboardController { openDashboardItem(it, type) }.show(binding.llSections, values)
            }
        }
        // Posted, so it runs only after this rebuild has returned and the new views are attached.
        binding.cartSpacer.post(DeferredTaskRunnable(0, binding.cartSpacer, this))
    }

    private fun showCart() {
        // Counts cart lines, not summed quantities.
        val count = ApiData.getInstance().getCartItems(requireContext()).size
        binding.tvCart.text = getString(R.string.home_cart_items, count)
        // GONE frees the bar's space entirely when the cart is empty.
        binding.rlCart.visibility = if (count > 0) View.VISIBLE else View.GONE
        // Posted, so it runs after the bar's new text and visibility have been applied.
        binding.rlCart.post(CartHeightSyncRunnable(binding.cartSpacer, binding.rlCart, 0))
        binding.rlCart.setOnClickListener { openFragment(ProductsFragment()) }
    }

    /**
     * Opens a dashboard item ([type] is its section's type, "" when not known): a product
     * category's products, a blog category's posts, else the product (its web page when the
     * store shows products in a web view).
     */
    fun openDashboardItem(value: Value, type: String) {
        val urls = defaultData.api_version_info
        val name = Html.fromHtml(value.name ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
        val args = Bundle()
        val screen: Fragment = when {
            type == "product_categories" -> ProductListFragment().also {
                // For category id 42 this gives "<search products url>?category=42", with the same
                // query on the filter URL.
                args.putString("product_url", "${urls?.api_ams_wc_get_search_products?.apiUrl}?category=${value.id}")
                args.putString("filter_url", "${urls?.api_ams_wc_get_product_attributes_and_terms?.apiUrl}?category=${value.id}")
                args.putString("productListTitle", name)
            }
            type == "blog_categories" -> CustomPostComposeListFragment().also {
                args.putString("url", "${urls?.api_ams_wc_get_blogs?.apiUrl}?categories=${value.id}")
                args.putString("postTitle", name)
            }
            // Reached only for types other than the two category kinds. It needs the product
            // web-view flag equal to 1 and a non-empty permalink; otherwise the native detail
            // screen opens.
            defaultData.theme?.app_settings?.product_settings?.enable_web_view_interface_bool == 1 && !value.permalink.isNullOrEmpty() ->
                WebViewFragment().also { args.putString("url", value.permalink) }
            else -> ProductDetailFragment().also {
                // The tapped value is stored as the selected product before the detail screen
                // opens.
                ApiData.getInstance().setSelectedProduct(requireContext(), value, "")
                args.putInt("product_id", value.id)
            }
        }
        // Arguments are attached before openFragment, so the new screen has them from its first
        // lifecycle call.
        screen.arguments = args
        openFragment(screen)
    }

    /** Opens [fragment] over the dashboard (Back returns here). */
    fun openFragment(fragment: Fragment) {
        (requireActivity() as HomeActivity).openFragment(fragment, true)
    }
}
