/*
 * Shows the store's product categories as a grid of tiles and opens a category's products when a
 * tile is tapped. The grid's column count and tile style come from the dashboard's
 * "product_categories" section, read once when the view is created. CategoriesLoader fetches the
 * categories from the "category_url" argument, and they arrive through viewModel.categories. Each
 * successful result replaces the grid's adapter. A tapped tile calls openCategory, which builds a
 * ProductListFragment whose search and filter URLs are narrowed to that category.
 */
package app.checkout.ui

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.dashboard.ui.ProductCategoriesAdapter
import app.data.Resource
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.asyncDashboard.Style
import app.norvenex.android.network.models.asyncDashboard.Value
import app.norvenex.android.ui.activities.HomeActivity
import app.repository.ProductCategoryRepository
import app.viewmodel.CategoriesLoader
import app.viewmodel.ProductCategoryViewModel
import bindings.TitleListBinding
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.launch
import listener.AMSTitleBarListener

/**
 * The store's product categories (from "category_url"), as tiles styled like the dashboard's; a
 * tapped category opens its products.
 */
class CategoriesFragment : BaseFragment<TitleListBinding, ProductCategoryRepository, ProductCategoryViewModel>(),
    AMSTitleBarListener {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = TitleListBinding.inflate(inflater, container, false)

    override fun createPresenter() = ProductCategoryRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    override fun getViewModelClass() = ProductCategoryViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setTitleBarListener(this)
        binding.titleBar.setTitleBarHeading(arguments?.getString("category_title") ?: "")
        // If the dashboard has no "product_categories" section, a default Style is used so the
        // grid still builds; the column count falls back to 3 when the style gives none.
        val style = ApiData.getInstance().getDashboardData(requireContext())
            ?.firstOrNull { it.type == "product_categories" }?.style ?: Style()
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), style.product_categories_columns ?: 3)
        // Only Success results are drawn; any other result leaves the current adapter in place.
        // Each success builds a new adapter, so the grid always shows the latest list in full.
        viewModel.categories.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                // Categories are converted to the dashboard's Value tiles so that
                // ProductCategoriesAdapter can draw them the same way it draws dashboard
                // categories.
                val tiles = result.data.map { Value(id = it.id, name = it.name, image = it.image) }
                binding.recyclerView.adapter = ProductCategoriesAdapter(requireContext(), ArrayList(tiles), style, ::openCategory)
            }
        }
        // The load runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed. If there is no "category_url" argument, an empty URL is passed.
        viewLifecycleOwner.lifecycleScope.launch {
            CategoriesLoader(viewModel, arguments?.getString("category_url") ?: "").run()
        }
    }

    /** Opens the products of the category [id] (titled [name]), sorted as the store sorts by default. */
    private fun openCategory(id: String, name: String) {
        val urls = ApiData.getInstance().getDefaultData(requireContext()).api_version_info
        val fragment = ProductListFragment()
        fragment.arguments = Bundle().apply {
            // The product URL and the filter URL get the same "?category=id" query, so the list
            // and its filters cover one category; for id 12 the product URL ends in
            // "?category=12".
            putString("product_url", "${urls?.api_ams_wc_get_search_products?.apiUrl}?category=$id")
            putString("filter_url", "${urls?.api_ams_wc_get_product_attributes_and_terms?.apiUrl}?category=$id")
            // The name is parsed as HTML and turned into plain text, so an entity such as &amp;
            // shows as its character in the list's title.
            putString("productListTitle", Html.fromHtml(name, Html.FROM_HTML_MODE_LEGACY).toString())
        }
        navigateTo(fragment)
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        (requireActivity() as HomeActivity).handleTitleBarAction(leftButton, this)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {}
}
