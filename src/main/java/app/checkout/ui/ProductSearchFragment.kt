package app.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.map
import app.base.BaseFragment
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.ui.activities.HomeActivity
import app.postlist.ItemId
import app.repository.CustomSearchRepository
import app.viewmodel.CustomSearchViewModel
import bindings.PostListBinding
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listener.AMSTitleBarListener

/**
 * Searches the store: the text typed in the title bar's search field pages the results (their
 * names) from the first; products when opened with search_product, else posts.
 */
class ProductSearchFragment : BaseFragment<PostListBinding, CustomSearchRepository, CustomSearchViewModel>(), AMSTitleBarListener {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = PostListBinding.inflate(inflater, container, false)

    override fun createPresenter() = CustomSearchRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    override fun getViewModelClass() = CustomSearchViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setTitleBarListener(this)
        binding.titleBar.setTitleBarHeading(getString(R.string.search))
        binding.titleBar.showSearch()
        // With no search endpoint, the query is empty.
        viewModel.query = ApiData.getInstance().getDefaultData(requireContext()).api_version_info?.api_ams_wc_custom_search?.apiUrl ?: ""
        // "product" only when search_product is true; a missing argument searches posts.
        viewModel.params["type"] = if (arguments?.getBoolean("search_product") == true) "product" else "post"
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest: a newer page of results replaces one still being submitted.
            viewModel.uiState.collectLatest { page -> binding.postListView.postListAdapter.submitData(page.map(::result)) }
        }
        // A tapped product opens its detail screen, as a tapped row of the product list does
        if (arguments?.getBoolean("search_product") == true) binding.postListView.postListAdapter.onItemClick = { item ->
            navigateTo(ProductDetailFragment().apply { arguments = Bundle().apply { putInt("product_id", (item as ItemId).id!!.toInt()) } })
        }
    }

    /** A result as the list shows it: its id and [name]. */
    private fun result(item: Any) = ItemId().apply {
        // The id is read only from a numeric "id" of a map: 42.0 gives "42". Anything else leaves
        // the id null.
        id = ((item as? Map<*, *>)?.get("id") as? Number)?.toInt()?.toString()
        title = name(item).toString()
    }

    /** A result's name: a product's name, a post's or page's title. */
    private fun name(item: Any): Any =
        (item as? Map<*, *>)?.let { it["name"] ?: (it["title"] as? Map<*, *>)?.get("rendered") } ?: item

    override fun onSearchTextChanged(text: String) {
        // The typed text goes into the params, and refresh reloads the results from the first
        // page.
        viewModel.params["search"] = text
        binding.postListView.postListAdapter.refresh()
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        (requireActivity() as HomeActivity).handleTitleBarAction(leftButton, this)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {}
}
