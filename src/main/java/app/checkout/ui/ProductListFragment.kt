/*
 * Shows a paged, filterable and sortable product list, and lets the user change cart quantities
 * and open product details from it. onViewCreated reads stored default and settings data to build
 * the title bar and the query parameters (stock filter, order, orderby, limit 20), hands them to
 * the ProductListViewModel, registers observers, then calls showProductList(false). Filter picks
 * arrive through the activity-shared FieldListViewModel's selectedCountry, which rewrites
 * viewModel.query, and sort picks arrive through its validation Triple, which rewrites
 * queryParams; both end in showProductList(true). Loaded pages are mirrored into products through
 * addProducts, and clicks and quantity changes look their item up there by id, so an item must be
 * loaded before it can be acted on.
 */
package app.checkout.ui

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.paging.compose.collectAsLazyPagingItems
import app.data.Resource
import app.base.BaseFragment
import app.utils.CurrencyFormatter
import app.listener.FilterListener
import app.filtersort.SortDialog
import app.filtersort.SortListener
import app.filtersort.SortOption
import app.filtersort.SortOptionGroup
import app.filters.TagItem
import listener.AMSTitleBarListener
import app.checkout.ui.EmptyStateContent
import app.postlist.ItemId
import app.checkout.ui.ProductGridContent
import app.postlist.ProductListListener
import app.repository.ProductListRepository
import app.norvenex.android.R
import app.norvenex.android.databinding.FragmentProductListComposeBinding
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.asyncDashboard.Value
import app.norvenex.android.network.models.cart.CartProductItem
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.network.models.filterSort.FilterResponse
import app.norvenex.android.network.models.settings.SettingsDataItem
import app.norvenex.android.ui.activities.HomeActivity
import app.toast.ToastHelper
import app.utils.AppUtils
import app.viewmodel.CartViewModel
import app.viewmodel.FieldListViewModel
import app.viewmodel.ProductSelectionViewModel
import app.viewmodel.ProductListViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar

/**
 * onViewCreated sets this fragment as both viewModel.listener and the compose view's listener, so
 * one object answers filter, sort, title-bar and product events.
 */
class ProductListFragment :
    BaseFragment<FragmentProductListComposeBinding, ProductListRepository, ProductListViewModel>(),
    FilterListener, SortListener, AMSTitleBarListener, ProductListListener {

    /**
     * Filled in onViewCreated with stock_status, order, orderby and limit before it is handed to
     * viewModel.params; the validation observer later rewrites order and orderby in this map.
     */
    val queryParams = HashMap<String, Any>()

    // Shared ViewModel for filter/sort state
    private val filterViewModel: FieldListViewModel by activityViewModels()

    // Sort options data
    val sortOptions = SortOptionGroup()
    /**
     * Maps each label shown in the sort dialog to the key that onSortSelected turns into order and
     * orderby. showSortDialog rebuilds it from scratch each time, so a pick resolves against the
     * labels of the last dialog shown.
     */
    var sortKeyMap = hashMapOf<String, String>()

    // Products list
    val products: ArrayList<Value> = ArrayList()

    /**
     * Activity-scoped; only its cartData is used here, and it is observed anew on each quantity
     * change.
     */
    private val productDetailViewModel: ProductSelectionViewModel by activityViewModels()

    // Shared cart state
    private val mainViewModel: CartViewModel by activityViewModels()

    /**
     * Set from show_product_search_bool in onViewCreated and again on each right-button click; it
     * decides whether the search screen gets search_product or search_post.
     */
    var searchEnabled = false

    /** The filter picked for this list; the shared one may be another list's. */
    private var filter: Pair<String, List<TagItem>?>? = null

    /** Whether the filter screen was opened from here, and the shared filter before it. */
    private var filterAsked = false
    /**
     * Holds the shared selectedCountry value from the moment openFilter ran. The observer compares
     * against it by identity, so a re-delivered old value is not taken as a new pick.
     */
    private var filterBefore: Any? = null

    /**
     * Turns each FilterResponse into a TagItem group (id, label) whose children are one TagItem
     * per value, with term_id as a text id. Example: a group with values of term_id 5 and 9 gives
     * one parent with two children, ids "5" and "9". An empty response gives an empty list. On any
     * exception, the groups finished so far are returned.
     */
    fun mapFilterResponse(response: List<FilterResponse>): ArrayList<TagItem> {
        val result = ArrayList<TagItem>()

        try {
            for (data in response) {
                val filterGroup = TagItem()
                filterGroup.id = data.id
                filterGroup.label = data.label
                val valuesList = ArrayList<TagItem>()

                for (values in data.values) {
                    val filterItem = TagItem()
                    filterItem.label = values.label
                    filterItem.id = values.term_id.toString()

                    valuesList.add(filterItem)
                }
                filterGroup.children = valuesList
                result.add(filterGroup)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProductListComposeBinding {
        // attachToParent is false because a fragment's view is added to its container by the
        // fragment manager, not by the inflater.
        return FragmentProductListComposeBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(): ProductListRepository =
        ProductListRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    override fun getViewModelClass() = ProductListViewModel::class.java

    fun setupComposeContent() {
        binding.cvProductList.setContent {
            binding.amsProductListComposeView.PlaceholderView(true)
        }
    }

    // Product list content
    @Composable
    fun ProductList(showSort: Boolean) {
        // Each listing-page setting is on only when the stored value equals 1; a missing theme or
        // settings object reads as off.
        val showFilterOnListingPage =
            (androidx.activity.AppGlobals.defaultData?.theme?.app_settings?.product_settings?.show_filter_on_listing_page == 1)

        val showSortOnListingPage =
            (androidx.activity.AppGlobals.defaultData?.theme?.app_settings?.product_settings?.show_sort_on_listing_page == 1)

        val productViewStyle =
            androidx.activity.AppGlobals.defaultData?.theme?.app_settings?.product_settings?.product_view_style

        // True only for the exact text "grid"; any other style, null included, gives false.
        val boolean: Boolean = productViewStyle == "grid"

        // Offline, the paging flow is not collected at all: the spinner hides and the placeholder
        // shows instead.
        if (AppUtils.isNetworkAvailable(requireContext())) {
            // collectAsLazyPagingItems ties the paging items to this composition; showSort true
            // forces a refresh, so a changed query or order starts again from the first page.
            val items = viewModel.filterFlow.collectAsLazyPagingItems()
            if (showSort) items.refresh()
            val views = binding.amsProductListComposeView
            // The items are stored on the view so the validation observer in onViewCreated can
            // refresh them later.
            views.pagingItems = items

            views.composeView?.setContent {
                ProductGridContent(
                    views,
                    boolean,
                    showFilterOnListingPage,
                    showSortOnListingPage
                )
            }
        } else {
            binding.progressBar.visibility = View.GONE
            binding.amsProductListComposeView.PlaceholderView()
        }
    }

    /**
     * Gives onSortSelected the activity-scoped filter view model; from Java this getter is seen as
     * filterModel.
     */
    @JvmName("filterModel")
    fun getFilterViewModel(): FieldListViewModel = filterViewModel

    // Fetch and display product list
    fun showProductList(showSort: Boolean) {
        // A refreshed list loads from its first page again: the products loaded before are dropped
        if (showSort) products.clear()
        // Replaces the whole cvProductList content, so ProductList composes again with the new
        // flag. With false, as on first open, the paging items are not refreshed and products are
        // kept.
        binding.cvProductList.setContent {
            ProductList(showSort)
        }
    }

    /**
     * Always returns an empty format text paired with the fragment's context; requireContext
     * throws if the fragment is detached.
     */
    override fun getStockFormatInfo(): Pair<String, Context> {
        val format = ""
        return Pair(format, requireContext())
    }

    // passes quantity changes from the list to the cart
    override fun onQuantityChanged(item: ItemId, newCount: Int) {

        // The item's id is text and is compared with each loaded product's id as text. The [0]
        // below needs at least one match, so the item must be among the loaded products.
        val currentValue = products.filter {
            it.id.toString() == item.id
        }

        val value = currentValue[0]

        // Snapshot of the cart before this change; it is also handed to CartUpdateObserver below.
        val list: List<CartProductItem> = ApiData.getInstance().getCartItems(requireContext())

        // A linear scan finds the first cart line whose product id matches, skipping lines without
        // a product value; -1 means the product is not in the cart yet.
        var position = -1
        for (i in list.indices) {
            val product = list[i]
            val productValue: Value? = product.getValue()
            if (productValue != null && productValue.id == value.id) {
                position = i
                break
            }
        }

        // A count of zero removes the line. A known line gets the new count under its own
        // variation id. Any other count for a product not in the cart becomes a new cart line.
        if (newCount == 0) {
            //remove at position
            ApiData.getInstance().removeCartItem(position, requireContext())
        } else if (position >= 0) {
            //update Cart item
            ApiData.getInstance().updateCartQuantity(requireContext(), value.id, list[position].variationId, newCount.toString())
        } else {
            // The new line is built from the listed product alone, so it has an empty variation id
            // and zero points.
            val cartData = CartProductItem()
            val data: DefaultData = ApiData.getInstance().getDefaultData(requireContext())
            val settingsData = ApiData.getInstance().getSettingsData(requireContext())

            cartData.setName(value.name.toString())

            // The pair holds two price texts: the first becomes the old price and the second the
            // current price, both formatted with the store settings and currency symbol. Both
            // halves must be String, or the casts throw.
            val pricesArray: Pair<*, *> = AppUtils.getProductPrices(value, data)

            // settingsData!! throws here if no settings data is stored; the next call then uses
            // the smart-cast non-null value.
            cartData.setOldPrice(
                AppUtils.formatPrice(
                    pricesArray.first as String, settingsData!!, CurrencyFormatter.formatCurrencySymbol(data.currency_symbol)
                )
            )
            cartData.setPrice(
                AppUtils.formatPrice(
                    pricesArray.second as String, settingsData, CurrencyFormatter.formatCurrencySymbol(data.currency_symbol)
                )
            )

            cartData.setQuantity(newCount.toString())

            // Only the first image's medium size is used; with no images, or a null medium url,
            // the line gets an empty url.
            if (!value.images.isNullOrEmpty()) {
                val url = value.images?.get(0)?.medium ?: ""
                cartData.setImageUrl(url)
            } else {
                cartData.setImageUrl("")
            }

            cartData.setId(value.id)
            cartData.setVariationId("")

            cartData.setPoints(0)

            cartData.setStockStatus(value.stock_status)

            // The same product object is stored as both the line's value and its original product.
            cartData.setValue(value)
            cartData.setOnSale(value.on_sale)
            cartData.setOriginalProduct(value)

            // set api on Cart
            ApiData.getInstance().addToCart(requireContext(), cartData)
        }

        // One observer at a time: each quantity change replaces the one before.
        productDetailViewModel.cartData.removeObservers(viewLifecycleOwner)
        productDetailViewModel.cartData.observe(viewLifecycleOwner, CartUpdateObserver(list, this))

        // The badge count is read again after the change rather than taken from list, since list
        // is the snapshot from before it.
        mainViewModel.refreshCart()
        // update cart badge
        val size: Int = ApiData.getInstance().getCartItems(requireContext()).size
        // An empty cart hides the title-bar count. The activity badge gets the same count either
        // way, and the cast below needs this fragment to be hosted by HomeActivity.
        if (size == 0) {
            binding.titleBarPosts.updateCartCount(View.GONE, size.toString())
        } else {
            binding.titleBarPosts.updateCartCount(View.VISIBLE, size.toString())
        }
        (activity as HomeActivity).updateCartBadge(size.toString())
    }

    override fun getFragmentApplication(): Application = requireActivity().application

    /**
     * Uses the same text-id lookup as onQuantityChanged. The permalink opens in a web view only
     * when enable_web_view_interface_bool is 1 and a permalink exists. In every other case, a null
     * flag included, the product is stored as selected and ProductDetailFragment opens with its
     * numeric id.
     */
    override fun onProductClicked(item: ItemId) {
        val currentValue = products.filter {
            it.id.toString() == item.id
        }

        val value = currentValue[0]

        // item.id!! and toInt both throw if the id is null or not a whole number.
        val id = item.id!!.toInt()

        // condition check that data contains any web_view parameter or not
        val data = (ApiData.getInstance().getDefaultData(requireContext()).theme
            ?.app_settings?.product_settings
            ?.enable_web_view_interface_bool)

        data?.let {
            // here if data is 0->disable 1->enable
            if (data.toInt() == 1) {
                // Web view mode passes only the url argument; setSelectedProduct is not called on
                // this path.
                if (!value.permalink.isNullOrEmpty()) {
                    // open web view mode
                    val fragment = WebViewFragment()
                    val args = Bundle()
                    args.putString("url", value.permalink)
                    fragment.setArguments(args)
                    navigateTo(fragment)
                } else {
                    //open native view mode
                    ApiData.getInstance().setSelectedProduct(
                        requireContext(),
                        value, ""
                    )
                    val fragment = ProductDetailFragment()

                    val args = Bundle()
                    args.putInt("product_id", id)
                    fragment.setArguments(args)
                    navigateTo(fragment)
                }
            } else {
                ApiData.getInstance().setSelectedProduct(requireContext(), value, "")

                // open native view mode
                val fragment = ProductDetailFragment()

                val args = Bundle()
                args.putInt("product_id", id)
                fragment.setArguments(args)
                navigateTo(fragment)
            }
        } ?: run {
            ApiData.getInstance().setSelectedProduct(requireContext(), value, "")

            // open native view mode
            val fragment = ProductDetailFragment()
            val args = Bundle()
            args.putInt("product_id", id)
            fragment.setArguments(args)
            navigateTo(fragment)
        }
    }

    override fun onItemsChanged(items: MutableList<ItemId>) {}

    /**
     * Delegates to HomeActivity, whose handler also receives this fragment.
     */
    override fun onLeftButtonClick(button: AMSTitleBar.LeftButton) {
        (requireActivity() as HomeActivity).handleTitleBarAction(button, this)
    }

    override fun onSearchTextChanged(query: String) {}


    override fun onSortSelected(sort: String) {
        // A sort label with no map entry becomes the text "null" here. "priceAsc" and the store's
        // default order ("menu_order") sort ascending; every other key sorts descending, including
        // "price" from the price_desc option.
        var key = sortKeyMap[sort].toString()
        // The saved option is the mapped key from before the priceAsc rewrite, and it is empty
        // when the label has no entry.
        ApiData.getInstance().saveSortOption(requireContext(), sortKeyMap[sort] ?: "")
        var order = if (key == "menu_order") "asc" else "desc"

        // Example: "Price low to high" maps to priceAsc, which leaves here as order asc and
        // orderby price. "Latest" maps to date and gives order desc and orderby date.
        if (key == "priceAsc") {
            key = "price"
            order = "asc"
        }
        // The Triple is (order, orderby, flag); the validation observer in onViewCreated writes
        // first to "order" and second to "orderby".
        getFilterViewModel().validation.setValue(Triple(order, key, true))
    }


    /**
     * Order matters: the view model gets its default data and listener first. queryParams is
     * complete and assigned to viewModel.params, and the observers are registered, before the
     * first showProductList(false).
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.defaultData = ApiData.getInstance().getDefaultData(requireContext())
        viewModel.listener = this

        // argument settings
        val data = getArguments()
        try {
            // With fromBottom true, the left button becomes MENU when the activity has a side menu
            // and NONE otherwise; without it, the title bar keeps its default left button.
            if (data != null && data.containsKey("fromBottom") && data.getBoolean(
                    "fromBottom",
                    false
                )
            ) {
                val mActivity = requireActivity() as HomeActivity
                if (mActivity.hasSideMenu()) {
                    binding.titleBarPosts.setLeftButton(AMSTitleBar.LeftButton.MENU)
                } else {
                    binding.titleBarPosts.setLeftButton(AMSTitleBar.LeftButton.NONE)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // add right button & it's functionality
        val defaultData: DefaultData = ApiData.getInstance().getDefaultData(requireContext())
        val titleBarBtn = ArrayList<AMSTitleBar.RightButton>()
        // Search is added when show_product_search_bool is 1, and cart only when login is not
        // disabled and service is neither 4 nor 2. Without product settings, no right buttons are
        // set at all.
        val productSettings = defaultData.theme?.app_settings?.product_settings
        if (productSettings != null) {
            if (productSettings.show_product_search_bool == 1) {
                searchEnabled = true
                titleBarBtn.add(AMSTitleBar.RightButton.SEARCH)
            }

            val flagLogin = defaultData.theme?.app_settings
                ?.general_settings?.disable_login_signup_module == 1

            if (!flagLogin && defaultData.service != 4 && defaultData.service != 2) {
                titleBarBtn.add(AMSTitleBar.RightButton.CART)
            }
            binding.titleBarPosts.setRightButton(titleBarBtn)
        }


        // show default query as default sorting from Settings data
        try {
            // Only the first entry with each id counts, and only the exact value "yes" turns it
            // on. Hiding out-of-stock items adds stock_status=instock to the query; enabled
            // ratings set reviewsEnabled.
            val settingsData = ApiData.getInstance().getSettingsData(requireContext())
            if (settingsData != null) {
                val enableReviews: List<SettingsDataItem> = settingsData.filter {
                    it.id == "woocommerce_enable_review_rating"
                }

                val hideOutOfStock = settingsData.filter {
                    it.id == "woocommerce_hide_out_of_stock_items"
                }

                if (hideOutOfStock.isNotEmpty() && hideOutOfStock[0].value == "yes") {
                    queryParams["stock_status"] = "instock"
                }

                if (enableReviews.isNotEmpty() && enableReviews[0].value == "yes") {
                    viewModel.reviewsEnabled = true
                }
            }

            binding.titleBarPosts.setTitleBarListener(this)
            // baseUrl and query both start from the product_url argument; a missing argument
            // becomes the text "null" through toString. The filter observer later appends slugs to
            // baseUrl and writes the result to query.
            viewModel.baseUrl = getArguments()?.getString("product_url").toString()
            viewModel.query = getArguments()?.getString("product_url").toString()
            binding.titleBarPosts.setTitleBarHeading(
                getArguments()?.getString("productListTitle").toString()
            )
            viewModel.load(getArguments()?.getString("filter_url").toString())

            // The default sort gives (orderby, order). An order argument overrides the order, and
            // an order_by argument overrides orderby only when the key is present. Example: a
            // default of (date, desc) with an order argument of asc sends orderby date and order
            // asc. With no arguments at all, getArguments()!! throws into the catch after order is
            // set, so orderby is never set.
            val defaultSorting = AppUtils.getDefaultSorting(ApiData.getInstance().getSettingsData(requireContext()))
            var sort: String = defaultSorting.first
            var order: String = defaultSorting.second

            order = getArguments()?.getString("order") ?: order

            queryParams["order"] = order

            if (getArguments()!!.containsKey("order_by")) {
                sort = getArguments()?.getString("order_by") ?: sort
            }
            queryParams["orderby"] = sort
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Page size sent with every request; it is set outside the try, so it is present even when
        // the settings block fails.
        queryParams["limit"] = 20

        viewModel.params = queryParams

        // Only Success answers are used; loading and error states are ignored. The raw responses
        // go to selectedFields, and their TagItem form goes to fields and fieldsLive.
        viewModel.filterList.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Success -> {
                    val responseList = response.data as List<FilterResponse>
                    // Each answer replaces the groups of the one before, as the view shows them.
                    filterViewModel.selectedFields.clear()
                    filterViewModel.fields.clear()
                    filterViewModel.selectedFields.addAll(responseList)
                    filterViewModel.fields.addAll(mapFilterResponse(responseList))
                    // mapFilterResponse runs a second time, so fieldsLive gets a list object
                    // separate from the one added to fields.
                    filterViewModel.fieldsLive.setValue(mapFilterResponse(responseList))
                }
                else -> {}
            }
        }

        filterViewModel.selectedCountry.observe(viewLifecycleOwner) { picked ->
            // The shared filter may have been picked for another list: only one picked from here
            if (filterAsked && picked !== filterBefore) this.filter = picked
            // The first delivery after openFilter uses up the ask, so a later delivery without a
            // new openFilter keeps the stored filter.
            filterAsked = false
            // Until a pick is made from here, nothing in this observer runs past this line.
            val filter = this.filter ?: return@observe
            // Example: a baseUrl of "products" with the slug "&category=5" gives
            // "products?category=5". A baseUrl that already holds "?" gets the slug unchanged, and
            // an empty slug restores baseUrl.
            val slug: String = filter.first
            //reflect after each selection in filter
            if (slug == "") {
                viewModel.query = viewModel.baseUrl
            } else {
                // The slug starts with "&": the query's first parameter takes "?" instead
                viewModel.query = viewModel.baseUrl + if ('?' in viewModel.baseUrl) slug else slug.replaceFirst('&', '?')
            }
            // Reloads from the first page with the new query, then puts this filter's tag list
            // into fieldsLive, replacing what the filterList observer set there.
            showProductList(true)

            filterViewModel.fieldsLive.setValue(filter.second)
        }

        filterViewModel.validation.observe(viewLifecycleOwner) { data ->
            queryParams["order"] = data.first
            queryParams["orderby"] = data.second
            showProductList(true)
            // A later pick recomposes nothing (same argument), so the loaded items reload here
            binding.amsProductListComposeView.pagingItems?.refresh()
        }

        binding.amsProductListComposeView.setListener(this)

        // First showing: no refresh, and products is kept.
        showProductList(false)

        viewModel.rawResponse.observe(viewLifecycleOwner) { }

        // Observe LiveData from the shared ViewModel
        mainViewModel.cartUpdated.observe(viewLifecycleOwner) { isItem ->
            if (isItem && AppUtils.refreshList) {
                // Runs only when the cart changed and the shared AppUtils.refreshList flag is set.
                // The empty state shows first, then the list is rebuilt from page one. The flag is
                // then cleared, so later updates leave the list alone.
                binding.amsProductListComposeView.composeView?.setContent {
                    EmptyStateContent()
                }
                this.showProductList(true)
                AppUtils.refreshList = false
            }
        }
    }

    /**
     * Records that the next filter pick belongs to this list and remembers the current shared
     * value, so the observer can tell a new pick from the old one by identity.
     */
    override fun openFilter() {
        filterAsked = true
        filterBefore = filterViewModel.selectedCountry.value
        navigateTo(ProductFilterFragment())
    }

    /**
     * Builds options from the first settings entry with id woocommerce_default_catalog_orderby, in
     * the fixed order price, date, rating, popularity, menu_order and price_desc, at positions 0
     * to 5, skipping empty labels. Positions stay fixed, so date keeps 1 even without a price
     * label. An option is preselected when it matches the current validation value; price and
     * price_desc also compare the direction. Example: a current Triple of (asc, price, true) marks
     * only the price option.
     */
    override fun showSortDialog() {
        val settingsData = ApiData.getInstance().getSettingsData(requireContext()) // settings data for the sort options
        var order = ""
        var sort = ""
        sortKeyMap = hashMapOf()

        // The current value sets order and sort before the options below are built. The names
        // are swapped: order holds the orderby key and sort holds the direction.
        filterViewModel.validation.value?.let { triple ->
            order = triple.second
            sort = triple.first
        }

        val filters: ArrayList<SortOption> = ArrayList()
        // settingsData!! throws when no settings data is stored.
        for (i in settingsData!!.indices) {
            if ("woocommerce_default_catalog_orderby" == settingsData[i].id) {
                if (!settingsData[i].options.price.isNullOrEmpty()) {
                    filters.add(
                        SortOption(
                            settingsData[i].options.price!!,
                            0,
                            order.isNotEmpty() && order == "price" && sort == "asc"
                        )
                    )
                    sortKeyMap[settingsData[i].options.price!!] = "priceAsc"
                }
                if (!settingsData[i].options.date.isNullOrEmpty()) {
                    filters.add(
                        SortOption(
                            settingsData[i].options.date,
                            1,
                            order.isNotEmpty() && order == "date"
                        )
                    )
                    sortKeyMap[settingsData[i].options.date!!] = "date"
                }
                if (!settingsData[i].options.rating.isNullOrEmpty()) {
                    filters.add(
                        SortOption(
                            settingsData[i].options.rating,
                            2, order.isNotEmpty() && order == "rating"
                        )
                    )
                    sortKeyMap[settingsData[i].options.rating!!] = "rating"
                }

                if (!settingsData[i].options.popularity.isNullOrEmpty()) {
                    filters.add(
                        SortOption(
                            settingsData[i].options.popularity,
                            3,
                            order.isNotEmpty() && order == "popularity"
                        )
                    )
                    sortKeyMap[settingsData[i].options.popularity!!] = "popularity"
                }

                if (!settingsData[i].options.menu_order.isNullOrEmpty()) {
                    filters.add(
                        SortOption(
                            settingsData[i].options.menu_order,
                            4,
                            order.isNotEmpty() && order == "menu_order"
                        )
                    )
                    sortKeyMap[settingsData[i].options.menu_order!!] = "menu_order"
                }

                if (!settingsData[i].options.price_desc.isNullOrEmpty()) {
                    filters.add(
                        SortOption(
                            settingsData[i].options.price_desc,
                            5,
                            order.isNotEmpty() && order == "price" && sort == "desc"
                        )
                    )
                    sortKeyMap[settingsData[i].options.price_desc!!] = "price"
                }
                // Only the first matching entry is read.
                break
            }
        }

        sortOptions.options = filters.toList()
        val tagAttr = SortDialog()
        tagAttr.sortGroup = sortOptions
        // When the store gives no sort labels, fixed defaults are used, with their keys.
        if (sortOptions.options.isNullOrEmpty()) {
            // The dialog gets a fresh group, so sortOptions itself keeps its empty list. None of
            // the fallback options start selected.
            tagAttr.sortGroup = SortOptionGroup()

            // sort data
            val sort: ArrayList<SortOption> = ArrayList()
            sort.add(
                SortOption(
                    "Latest",
                    0,
                    false
                )
            )
            sort.add(
                SortOption(
                    "Latest",
                    1,
                    false
                )
            )
            sort.add(
                SortOption(
                    "Price low to high",
                    2,
                    false
                )
            )
            sort.add(
                SortOption(
                    "Price high to low",
                    3,
                    false
                )
            )

            tagAttr.sortGroup?.options = sort.toList()
            sortKeyMap["Latest"] = "date"
            sortKeyMap["Price low to high"] = "priceAsc"
            sortKeyMap["Price high to low"] = "price"
        }

        // optionMap is keyed by label, so when two options share a label, only the later one is
        // kept.
        if (!tagAttr.sortGroup?.options.isNullOrEmpty()) {
            for (item in tagAttr.sortGroup?.options!!) {
                tagAttr.optionMap[item.label] = item
            }
        }

        // The dialog gets this fragment as its SortListener; onSortSelected resolves labels
        // through the sortKeyMap built above.
        tagAttr.listener = this // set sort listener
        tagAttr.show(
            requireActivity().supportFragmentManager,
            tagAttr.tag
        ) // show the sort page
    }

    override fun addProducts(list: List<Value>?) {
        // Appends each page as it arrives, and null adds nothing. Only showProductList(true)
        // clears the list, so id lookups see every page loaded since the last refresh.
        products.addAll(list ?: emptyList())
    }

    override fun onProductsLoaded(empty: Boolean) {
        binding.progressBar.visibility = View.GONE
        // The empty state shows only when this answer is empty and no earlier page added products;
        // the non-short-circuit and evaluates both sides.
        if (empty and products.isEmpty()) {
            // コンポーザブルの内容をエンプティ状態に更新
            binding.cvProductList.setContent {
                binding.amsProductListComposeView.composeView?.setContent {
                    EmptyStateContent()
                }
                binding.amsProductListComposeView.EmptyView()
            }
        }
    }

    override fun onRetry() {

    }

    override fun onRefreshComplete() {

    }

    override fun onLoadMore() {

    }

    override fun onRightButtonClick(button: AMSTitleBar.RightButton) {
        val defaultData: DefaultData = ApiData.getInstance().getDefaultData(requireContext())
        searchEnabled = (defaultData.theme?.app_settings?.product_settings?.show_product_search_bool == 1)

        // Buttons are told apart by their position in the RightButton enum, not by name: positions
        // 1, 3 and 4 open search, posts and wishlist, and any other button does nothing.
        // searchEnabled is reread just above, so the search argument follows the current setting.
        when (button.ordinal) {
            // search
            1 -> {
                val fragment = ProductSearchFragment()
                val args = Bundle()
                args.putBoolean("fromSearch", true)
                if (searchEnabled) {
                    args.putBoolean("search_product", true)
                } else {
                    args.putBoolean("search_post", true)
                }
                fragment.setArguments(args)
                navigateTo(fragment)
            }

            // posts
            3 -> {
                navigateTo(CustomPostComposeListFragment())
            }

            // wishlist, only for logged-in users
            4 -> {
                // A missing or empty admin_token in CMS_SHARED_PREFERENCES counts as logged out;
                // the user sees a please-login toast instead of the wishlist.
                if (requireContext()
                        .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                        .getString("admin_token", "").toString()
                        .isEmpty()
                ) {
                    ToastHelper.makeToast(
                        requireContext(),
                        getResources().getString(R.string.please_login)
                    ).show()
                } else {
                    navigateTo(WishListFragment())
                }
            }

            else -> {}
        }
    }

}
