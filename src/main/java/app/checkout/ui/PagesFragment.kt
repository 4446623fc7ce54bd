/*
 * Shows a list of site pages, taken either from a page list saved in shared preferences or from
 * paged network loads. In the network path, onViewCreated connects the view model's pagesData
 * LiveData to PagesObserver and the Compose view to pagesFlow. It then calls loadPages, which
 * registers this fragment as the view model's listener and sets the endpoint and search
 * parameters. onPagesLoaded and onFirstPageFailed push results into pagesData. Both paths fill the
 * shared pages list, and onItemClick looks up the tapped id there to pick the next screen.
 */
package app.checkout.ui

import app.utils.NetworkUtils
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.compose.collectAsLazyPagingItems
import app.pagelist.PageItem
import app.pagelist.PageListListener
import app.repository.PageListRepository
import app.norvenex.android.R
import app.base.BaseFragment
import base.BasePresenter
import bindings.PageListLayoutBinding
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.asyncDashboard.Value
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.network.models.pagesData.PagesData
import app.norvenex.android.network.models.pagesData.PagesDataItem
import app.norvenex.android.network.models.pagesData.Title
import app.norvenex.android.ui.activities.HomeActivity
import app.callbacks.PagesCallback
import app.data.Resource
import app.utils.AdLoader
import utils.DateUtils
import app.viewmodel.PageListViewModel
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PagesFragment : BaseFragment<PageListLayoutBinding, BasePresenter, PageListViewModel>(), PageListListener, PagesCallback {

    /**
     * Set from the searchValue argument. When it is non-empty, loadPages sends it as the search
     * parameter, so an empty value requests the unfiltered list.
     */
    private var searchQuery: String = ""
    /**
     * Assigned at the start of onViewCreated. loadPages and onItemClick both read it, so they must
     * not run before onViewCreated.
     */
    private lateinit var defaultData: DefaultData
    /**
     * Ad containers taken from the page list view. AdLoader fills them only when the monetization
     * version is neither empty nor "1".
     */
    private lateinit var adTopView: LinearLayout
    private lateinit var adBottomView: LinearLayout
    /**
     * Lookup list for onItemClick; filled either from saved more-pages JSON or by PagesObserver,
     * and never cleared, so repeated loads can hold duplicate ids.
     */
    val pages = arrayListOf<PagesDataItem>()

    /**
     * When offline, hides the spinner, shows the no-internet view and leaves the request unset.
     * Otherwise it only configures the view model, and the paging flow does the actual loading.
     */
    private fun loadPages() {
        if (!NetworkUtils.isOnline(requireContext())) {
            binding.progressBar.visibility = View.GONE
            binding.pageListView.showNoInternetView()
            return
        }

        viewModel.listener = this
        // The pages endpoint comes from the default data's API version info and is asserted
        // non-null below, so it must be configured.
        val endpoint = defaultData.api_version_info?.api_ams_wc_get_pages?.apiUrl
        val queryParams = hashMapOf<String, Any>()
        // Example: searchValue "shipping" gives params {search=shipping}, while an empty query
        // gives an empty map.
        if (searchQuery.isNotEmpty()) queryParams["search"] = searchQuery

        viewModel.apply {
            query = endpoint!!
            params = queryParams
            // The list's Compose content collects pagesFlow: the pages load as it shows them.
        }
    }

    /**
     * Inflates the layout by hand and builds the binding from three looked-up views. A missing
     * view throws with that view's resource name, so a layout change shows up at once.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PageListLayoutBinding {
        val view = inflater.inflate(R.layout.fragment_page_list_compose, container, false)

        val pageListView = view.findViewById<AMSPageListComposeView>(R.id.ams_page_list_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ams_page_list_view))
            )
        val composeView = view.findViewById<ComposeView>(R.id.custAllPageView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.custAllPageView))
            )
        val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.progress_bar))
            )

        // The inflated root is cast to ConstraintLayout, so the layout's root element must be one.
        return PageListLayoutBinding(
            view as ConstraintLayout,
            pageListView,
            composeView,
            progressBar
        )
    }

    override fun getViewModelClass(): Class<PageListViewModel> = PageListViewModel::class.java

    /**
     * Does the same Compose wiring and request setup as the online branch of onViewCreated, but
     * does not register PagesObserver.
     */
    fun setupCompose() {
        binding.composeView.setContent {
            val items = viewModel.pagesFlow.collectAsLazyPagingItems()
            binding.pageListView.setPagingItems(items)
        }
        loadPages()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Creates the ApiData singleton on demand before reading the stored default data.
        if (ApiData.instance == null)
            ApiData.instance = ApiData()
        defaultData = ApiData.getInstance().getDefaultData(requireContext())

        adTopView = binding.pageListView.topAdView
        adBottomView = binding.pageListView.bottomAdView

        // Example: a version of null, "" or "1" takes the legacy branch and shows no banners,
        // while "2" hands both ad views to AdLoader under the "page_list" key.
        val version = defaultData.theme?.app_monetization?.implementation_version
        if (version.isNullOrEmpty() || version == "1") {
            val toggle = defaultData.theme?.app_monetization?.android?.page_lists_toggle
            if (toggle?.toInt() == 1) {
                val pageListsAd =
                    defaultData.theme?.app_monetization?.android?.page_lists_ads?.get(0)
                if (pageListsAd != null) {
                    // Page-list banners are not shown; only the ad views and the ad's settings are read.
                    val topAdView = binding.pageListView.topAdView
                    val bottomAdView = binding.pageListView.bottomAdView
                    pageListsAd.ad_unit_id
                    pageListsAd.ad_position
                }
            }
        } else {
            val adLoader = AdLoader(requireActivity())
            adLoader.load(requireActivity(), defaultData, "page_list", adTopView, adBottomView)
        }

        // Falls back to "" both when there are no arguments and when the key is absent.
        searchQuery = arguments?.getString("searchValue", "") ?: ""

        // A null arguments bundle throws inside this try. The exception is printed, so the title
        // stays "Pages" and the left-button and postTitle steps are skipped.
        try {
            binding.pageListView.setTitleHeading("Pages")
            // Only when opened from the bottom bar: a side menu gives a menu button, otherwise no
            // left button.
            if (arguments!!.getBoolean("fromBottom")) {
                val homeActivity = requireActivity() as HomeActivity
                if (homeActivity.hasSideMenu()) {
                    binding.pageListView.setLeftButton(AMSTitleBar.LeftButton.MENU)
                } else {
                    binding.pageListView.setLeftButton(AMSTitleBar.LeftButton.NONE)
                }
            }
            try {
                // A postTitle argument replaces the default "Pages" heading.
                if (arguments?.containsKey("postTitle") == true) {
                    arguments?.getString("postTitle")?.let { binding.pageListView.setTitleHeading(it) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.pageListView.setPageListener(this)
        // The more-pages path shows a list stored earlier under more_pages and makes no network
        // request or paging setup.
        if (arguments?.getBoolean("open_more_pages") == true) {
            if (ApiData.instance == null)
                ApiData.instance = ApiData()
            // The stored JSON, or an empty string when the key is absent, is parsed only when
            // non-empty.
            val context = requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
            ).getString("more_pages", "").toString()
            val gson = Gson()
            val type = object : TypeToken<ArrayList<Value>>() {}.type
            var homeMorePagesResponse = arrayListOf<Value>()
            if (context.isNotEmpty()) homeMorePagesResponse =
                gson.fromJson(context, type) as ArrayList<Value>

            if (homeMorePagesResponse.isNotEmpty()) {
                val morePages = arrayListOf<PageItem>()
                // Each stored Value becomes a PageItem with string id and parent for display, and
                // a PagesDataItem with its link for the click lookup.
                for (i in homeMorePagesResponse) {
                    morePages.add(
                        PageItem().apply {
                            title = i.title.rendered
                            id = i.id.toString()
                            parent = i.parent.toString()
                        }
                    )
                    val pagesDataItem = PagesDataItem(
                        id = i.id,
                        title = Title(i.title.rendered),
                        link = i.link,
                        parent = i.parent
                    )
                    pages.add(pagesDataItem)
                }
                binding.pageListView.updatePageList(morePages)
            }
        } else {
            // When offline, the no-internet view is shown and nothing is observed or requested.
            if (!NetworkUtils.isOnline(requireContext())) {
                binding.pageListView.showNoInternetView()
            } else {
                // PagesObserver must be registered before loading starts so that it receives every
                // result posted to pagesData.
                viewModel.pagesData.observe(viewLifecycleOwner, PagesObserver(this))
                binding.composeView.setContent {
                    val items = viewModel.pagesFlow.collectAsLazyPagingItems()
                    binding.pageListView.setPagingItems(items)
                }
                loadPages()
            }
        }
    }


    /**
     * Parses the tapped item's id for each candidate and keeps the pages whose id matches.
     * Example: id "42" matches a page with id 42, and the first match is used. When nothing
     * matches, the tap is ignored.
     */
    override fun onItemClick(positionItem: PageItem) {
        val clickedPage = pages.filter {
            val pageId = positionItem.id!!.toInt()
            it.id != null && it.id == pageId
        }
        if (clickedPage.isNotEmpty()) {
            val bundle = Bundle()
            // If the CMS web view flag parses to 1, the page's link opens in WebViewFragment.
            // Otherwise PostDetailFragment gets the page id and rendered title.
            val fragment =
                if (defaultData.theme?.app_settings?.cms_settings?.enable_web_view_interface_bool?.toInt() == 1) {
                    bundle.putString("url", clickedPage[0].link)
                    WebViewFragment()
                } else {
                    bundle.putString("pageId", positionItem.id)
                    bundle.putString("pageTitle", clickedPage[0].title?.rendered)
                    PostDetailFragment()
                }
            fragment.arguments = bundle
            (requireActivity() as HomeActivity).openFragment(fragment, true)
        }
    }

    override fun onTitleBarAction(action: AMSTitleBar.LeftButton) {
        (requireActivity() as HomeActivity).handleTitleBarAction(action, this)
    }

    fun hideLoader() {
        binding.progressBar.visibility = View.GONE
    }

    override fun getFragmentApplication(): Application {
        return requireActivity().application
    }

    /**
     * The presenter is a PageListRepository over an API service created from apiClient.
     */
    override fun createPresenter(): BasePresenter {
        return PageListRepository(androidx.databinding.ApiServiceFactory.create(apiClient))
    }

    /** Each loaded page goes to pagesData, where PagesObserver sorts, keeps and shows it. */
    override fun onPagesLoaded(pageData: PagesData) {
        viewModel.pagesData.value = Resource.Success(pageData)
    }

    /**
     * Posts a Failure to pagesData so that its observer handles a failed first page.
     */
    override fun onFirstPageFailed() {
        viewModel.pagesData.value = Resource.Failure(true, true, false, null)
    }

    fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    fun showContent() {
        binding.pageListView.showContent()
    }

    override fun onItemHighlighted(positionItem: PageItem) {
        // No highlighted page
    }

}
