/*
 * Shows a list of pages or taxonomy terms and opens a follow-up screen when one is tapped.
 * Arguments read in onViewCreated choose one of two load paths. loadPages requests the
 * blog-category endpoint and maps customPagesResult into PageItem objects. loadCustomPosts hands
 * the view model this fragment and a query, then starts a coroutine whose pages arrive through
 * onPagesLoaded and pagesResult. defaultData must be assigned in onViewCreated before any load,
 * refresh or tap, because every URL is built from it.
 */
package app.checkout.ui

import app.utils.NetworkUtils
import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import base.BasePresenter
import app.callbacks.PagesCallback
import app.data.Resource
import bindings.PageListScreenBinding
import app.pagelist.PageItem
import app.pagelist.PageListListener
import app.repository.CustomPageRepository
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.network.models.pagesData.PagesData
import app.norvenex.android.network.models.pagesData.PagesDataItem
import app.norvenex.android.ui.activities.HomeActivity
import app.utils.AdLoader
import utils.DateUtils
import app.viewmodel.CustomPageViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.launch

/**
 * Acts as the list's listener for taps and refresh and as the pages callback for the custom-post
 * load, so the view model and the list view both report back here.
 */
class PageListFragment :
    BaseFragment<PageListScreenBinding, BasePresenter, CustomPageViewModel>(),
    PageListListener,
    PagesCallback {

    /**
     * Assigned in onViewCreated from the ApiData singleton; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData
    private lateinit var adTopView: LinearLayout
    private lateinit var adBottomView: LinearLayout

    /**
     * Taken from the "custom_api" argument; true sends onViewCreated and onRefresh to
     * loadCustomPosts instead of loadPages.
     */
    private var customApi = false
    /**
     * Replaced after each successful loadPages result; onItemClick opens a screen only for an id
     * found in this list.
     */
    var items = arrayListOf<PageItem>()
    /**
     * These argument values default to "" when the key is absent, and each branch in onItemClick
     * treats empty as no match.
     */
    private var restBase = ""
    private var postType = ""
    private var itemId = ""
    private var itemType = ""
    private var slug = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PageListScreenBinding.bind(inflater.inflate(R.layout.fragment_custom_page_list, container, false))

    /**
     * Bound to viewLifecycleOwner, so PagesResultObserver stops receiving results once the view is
     * destroyed.
     */
    private fun observeCustomPostsResult() {
        viewModel.pagesResult.observe(viewLifecycleOwner, PagesResultObserver(this))
    }

    override fun createPresenter(): BasePresenter =
        CustomPageRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    override fun getViewModelClass(): Class<CustomPageViewModel> {
        return CustomPageViewModel::class.java
    }

    private fun loadPages(url: String) {
        // An empty url adds nothing, so the bare endpoint is requested; "tags" becomes "/tags"
        // appended to it.
        val newUrl = if (url.isNotEmpty()) "/$url" else ""
        if (NetworkUtils.isOnline(requireContext())) {
            viewModel.loadCustomPages(
                "${defaultData.api_version_info?.api_ams_wc_get_all_blog_categories?.apiUrl!!}$newUrl"
            )
        } else {
            binding.pageListView.showErrorView()
        }

        // A null result is ignored, and any other result hides the progress bar before it is
        // handled.
        viewModel.customPagesResult.observe(viewLifecycleOwner) { result ->
            if (result == null)
                return@observe
            binding.progressBar.visibility = View.GONE
            when (result) {
                is Resource.Success -> {
                    val list = ArrayList<PageItem>()
                    for (item in result.data) {
                        val pageItem = PageItem()
                        pageItem.name = item.name
                        // term_id wins over id: term_id 12 with id 40 gives "12", and a null
                        // term_id with id 40 gives "40".
                        pageItem.id = if (item.term_id == null) item.id.toString() else item.term_id!!.toString()
                        pageItem.parent = item.parent.toString()
                        list.add(pageItem)
                    }
                    items.clear()
                    // The new list takes the place of items, so later taps are matched against the
                    // latest load only.
                    items = list
                    binding.pageListView.updatePageList(list)
                }
                is Resource.Failure -> {
                    // With showError false, a failure leaves whatever the list already shows.
                    if (result.showError)
                        binding.pageListView.showErrorView()
                }
            }
        }
    }

    private fun loadCustomPosts(url: String, type: String) {
        val newUrl = if (url.isNotEmpty()) "/$url" else ""
        val newType = if (type.isNotEmpty()) "/$type" else ""
        // With restBase "genre" and itemId "7" the query is apiUrl + "/genre/7"; with both empty
        // it is apiUrl alone.
        val urlWithParams =
            "${defaultData.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl!!}$newUrl$newType"
        if (NetworkUtils.isOnline(requireContext())) {
            observeCustomPostsResult()

            if (NetworkUtils.isOnline(requireContext())) {
                // The listener and query must be set before the pages are collected, because the load
                // reads pageQuery and reports back through this fragment.
                viewModel.listener = this
                viewModel.pageQuery = urlWithParams
                // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
                // fragment is destroyed.
                lifecycleScope.launch {
                    CustomPageListPagesCoroutine(this@PageListFragment)
                }
            } else {
                binding.progressBar.visibility = View.GONE
                binding.pageListView.showNoInternetView()
            }
        } else {
            binding.pageListView.showNoInternetView()
        }
    }

    override fun onSetupComplete() {
        // No-op
    }

    override fun onTitleBarAction(action: AMSTitleBar.LeftButton) {
        (requireActivity() as HomeActivity).handleTitleBarAction(action, this)
    }

    /**
     * A refresh reuses the arguments stored in onViewCreated and repeats the same load path.
     */
    override fun onRefresh() {
        if (customApi) {
            loadCustomPosts(restBase, itemId)
        } else {
            loadPages(restBase)
        }
    }

    override fun onItemClick(pageItem: PageItem) {
        val id = pageItem.id
        // Ids are compared as integers, so both the stored and the tapped id must be numeric
        // strings; "07" and "7" count as the same item.
        val pages = items.filter {
            it.id != null && it.id!!.toInt() == pageItem.id!!.toInt()
        }
        if (pages.isNotEmpty()) {
            val args = Bundle()
            var fragment: Fragment

            // Taxonomy example: postType "book", restBase "genre", id "7" and name "Sci Fi" give
            // apiUrl/book?genre=7&taxonomy_title=Sci%20Fi, opened as a post list.
            if (itemType.isNotEmpty() && itemType == "taxonomy") {
                fragment = CustomPostComposeListFragment()
                args.putString("slug", slug)
                args.putString("postTitle", pageItem.name)
                val newUrl = "${defaultData.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl!!}/" +
                        "${postType}?$restBase=${id}&taxonomy_title=${Uri.encode(pageItem.name)}"
                args.putString("url", newUrl)
            } else {
                fragment = PostDetailFragment()
                // Checking if the item is a tag or menu item
                if (restBase == "tags" || restBase == "menus") {
                    // The detail screen receives the matched item's id and name from pages[0],
                    // with both custom_api flags set.
                    args.putBoolean("custom_api", true)
                    args.putString("post_type", postType)
                    args.putString("rest_base", restBase)
                    args.putString("id", pages[0].id)
                    args.putString("customTitle", pages[0].name)
                    args.putBoolean("custom_api_page", true)
                } else if (slug == "category") {
                    fragment = CustomPostComposeListFragment()
                    args.putString("slug", slug)
                    args.putString("postTitle", pageItem.name)
                    val newUrl =
                        "${defaultData.api_version_info?.api_ams_wc_get_blogs?.apiUrl!!}?categories=${id}&category_title=${Uri.encode(pageItem.name)}"
                    args.putString("url", newUrl)
                } else {
                    // Otherwise the tapped id opens as a single post.
                    args.putBoolean("fromPost", true)
                    args.putString("postId", id)
                    args.putString("postTitle", pages[0].name)
                }
            }
            fragment.arguments = args
            (requireActivity() as HomeActivity)
                .openFragment(fragment, true)
        }
    }

    override fun onItemHighlighted(positionItem: PageItem) {
        // No operation for highlighting items
    }

    override fun onFirstPageFailed() {
        binding.pageListView.showErrorView()
    }

    /**
     * Needs the fragment to be attached, since requireActivity throws otherwise.
     */
    override fun getFragmentApplication(): Application = requireActivity().application

    private val pageItems = mutableListOf<PagesDataItem>()

    override fun onPagesLoaded(pageData: PagesData) {
        // Each received page is appended, so pageItems grows across pages and is never cleared
        // here; PagesResultObserver adds its items to the ones a tap is matched against.
        pageItems.addAll(pageData)
        // Assigning value hands this page to the observer registered in observeCustomPostsResult.
        viewModel.pagesResult.value = Resource.Success(pageData)
    }

    fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments bundle, every field keeps its empty default and customApi stays false.
        arguments?.let { args ->
            restBase = args.getString("rest_base", "")
            itemId = args.getString("id", "")
            postType = args.getString("post_type", "")
            slug = args.getString("slug", "")
            itemType = args.getString("item_type", "")
            val customTitle = args.getString("customTitle")
            customApi = args.getBoolean("custom_api", false)
        }
        // The ApiData singleton is created on first use and then shared.
        if (ApiData.instance == null)
            ApiData.instance = ApiData()
        defaultData = ApiData.instance!!.getDefaultData(requireContext())

        // Ad Monetization
        adTopView = binding.pageListView.topAdView
        adBottomView = binding.pageListView.bottomAdView
        // A non-empty implementation_version other than "1" lets AdLoader fill the top and bottom
        // ad views; any other value falls through to the toggle check.
        if (!defaultData.theme?.app_monetization?.implementation_version.isNullOrEmpty() &&
            defaultData.theme?.app_monetization?.implementation_version != "1"
        ) {
            AdLoader(requireActivity()).load(
                requireActivity(),
                defaultData,
                "page_list",
                adTopView,
                adBottomView
            )
        } else {
            // With the toggle at 1, only the first page-list ad entry is looked at, and nothing is
            // placed for it.
            if (defaultData.theme?.app_monetization?.android?.page_lists_toggle?.toInt() == 1) {
                defaultData.theme?.app_monetization?.android?.page_lists_ads?.get(0)
                    ?.let { _ ->
                        // No banner is placed for the page list ad
                    }
            }
        }

        // Registering the listener routes taps and refreshes to onItemClick and onRefresh.
        binding.pageListView.setPageListener(this)

        val showTitle: (String) -> Unit = { title ->
            binding.pageListView.setTitleHeading(title)
        }

        // The heading starts as "Pages" and is replaced by postTitle when given; any exception,
        // including a missing arguments bundle, is printed and skips only the title setup.
        try {
            binding.pageListView.setTitleHeading("Pages")
            arguments!!.let { args ->
                if (args.getBoolean("fromBottom")) {
                    if ((requireActivity() as HomeActivity).hasSideMenu()) {
                        binding.pageListView.setLeftButton(AMSTitleBar.LeftButton.MENU)
                    } else {
                        binding.pageListView.setLeftButton(AMSTitleBar.LeftButton.NONE)
                    }
                }
                try {
                    if (args.containsKey("postTitle")) {
                        args.getString("postTitle")?.let { showTitle(it) }
                    }
                } catch (npe: Exception) {
                    npe.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Offline, the no-internet view is shown and nothing is requested; online, the progress
        // bar stays visible until a result hides it.
        if (NetworkUtils.isOnline(requireContext())) {
            binding.progressBar.visibility = View.VISIBLE
            if (customApi) {
                loadCustomPosts(restBase, itemId)
            } else {
                loadPages(restBase)
            }
        } else {
            binding.pageListView.showNoInternetView()
        }
    }
}
