/*
 * Shows one product, offers the picks of a variable product, and adds the product or the picked
 * variation to the cart. onViewCreated first shows the product the list stored, if its id matches,
 * then observes the view model. The product answer redraws the screen and, for a variable product,
 * starts the variations fetch, whose rows feed VariationsSetup and updateVariations.
 * updateVariations sets selectedVariation, which addToCart reads, so a variable product goes into
 * the cart only once a row matches the picks. The details, related products and points settings
 * are fetched only while the view model holds no product, but the reviews are fetched each time
 * the view is created.
 */
package app.checkout.ui

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import adapters.GenericAdapter
import app.base.BaseFragment
import app.utils.CurrencyFormatter
import app.dashboard.ui.ProductImageAdapter
import app.data.Resource
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.asyncDashboard.Attribute
import app.norvenex.android.network.models.asyncDashboard.Value
import app.norvenex.android.network.models.cart.CartProductItem
import app.norvenex.android.network.models.settings.SettingsData
import app.norvenex.android.ui.activities.HomeActivity
import app.postlist.ItemId
import app.repository.ProductDetailsRepository
import app.toast.ToastHelper
import app.utils.AppUtils
import app.viewmodel.CartViewModel
import app.viewmodel.ProductDetailViewModel
import app.viewmodel.ProductSelectionViewModel
import app.viewmodel.getProductDetailsCoroutine
import app.viewmodel.getProductReviewsCoroutine
import app.viewmodel.getProductVariationsCoroutine
import app.viewmodel.getRelatedProductsCoroutine
import app.viewmodel.pointsAndRewardsCoroutine
import bindings.ProductDetailBinding
import coil.load
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.launch
import listener.AMSTitleBarListener

/**
 * A product's details ("product_id"; the product the list stored shows until the store's answer):
 * its images, name, price, description, the picks of a variable product's variation, its reviews,
 * related products and the store's points ratio. The button adds the product, or the variation
 * picked, to the cart.
 */
class ProductDetailFragment : BaseFragment<ProductDetailBinding, ProductDetailsRepository, ProductDetailViewModel>(),
    AMSTitleBarListener {

    /**
     * A static way to reach the view model from code that holds only this fragment.
     */
    companion object {
        @JvmStatic
        fun requireProductModel(fragment: ProductDetailFragment): ProductDetailViewModel = fragment.viewModel
    }

    /**
     * Set by showProduct from the product type; it stays false until a product is shown, and both
     * the product observer and addToCart read it.
     */
    @JvmField
    var isVariable = false

    var variationAdapter: GenericAdapter<Attribute>? = null

    /** The variation the picks name; null before the picks name one the store has. */
    var selectedVariation: Value? = null

    /**
     * Both are activity-scoped, so cart changes made here reach the other screens of HomeActivity
     * that use the same models.
     */
    private val selectionModel: ProductSelectionViewModel by activityViewModels()
    private val cartModel: CartViewModel by activityViewModels()

    fun getProductViewModel(): ProductSelectionViewModel = selectionModel

    fun requireProductModel(): ProductDetailViewModel = viewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ProductDetailBinding.inflate(inflater, container, false)

    override fun createPresenter() = ProductDetailsRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    override fun getViewModelClass() = ProductDetailViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt gives 0 when product_id is absent, and that 0 then goes into every URL below.
        val id = requireArguments().getInt("product_id")
        val urls = ApiData.getInstance().getDefaultData(requireContext()).api_version_info
        // The base of the product requests; the variations and related-products calls append
        // /variations and /related to it.
        val detailsUrl = "${urls?.api_ams_wc_get_product_details?.apiUrl}/$id"
        binding.titleBar.setTitleBarListener(this)
        binding.button.setButtonText(getString(R.string.add_to_cart))
        binding.textView5.setText(R.string.related_products)
        binding.ratingBar.setOnClickListener(ClickDispatcher(this, 1))
        binding.textView8.setText(R.string.product_enquiry)
        binding.textView8.setOnClickListener(MenuActionClickListener(this, 2))
        binding.llReviews.setOnClickListener {
            // The reviews screen gets the same product id as this screen.
            openFragment(ReviewsFragment().apply { arguments = Bundle().apply { putInt("product_id", id) } })
        }
        // A stored product shows at once only if its id matches; any other stored product is
        // ignored, and the screen waits for the fetch.
        ApiData.getInstance().getSelectedProduct(requireContext())?.takeIf { it.id == id }?.let(::showProduct)

        // Only a success redraws; a failure or a pending result leaves whatever the stored product
        // already showed.
        viewModel.productLiveData.observe(viewLifecycleOwner) { result ->
            if (result !is Resource.Success) return@observe
            showProduct(result.data)
            // isVariable was just set by showProduct. The variations are fetched only while no
            // result is held, so a redelivered product after the view is recreated does not fetch
            // them again.
            if (isVariable && viewModel.variationsLiveData.value == null) viewLifecycleOwner.lifecycleScope.launch {
                getProductVariationsCoroutine(viewModel, "$detailsUrl/variations")
            }
        }
        viewModel.variationsLiveData.observe(viewLifecycleOwner) { result ->
            if (result !is Resource.Success) return@observe
            // Each variation becomes a row that maps attribute names to options, plus the
            // variation itself under "variation", e.g. {Color=Red, Size=Large, variation=…}.
            // Clearing first keeps a repeated result from doubling the rows.
            viewModel.optionRows.clear()
            for (variation in result.data) {
                val row = HashMap<String, Any>()
                variation.attributes?.forEach { row[it.name.toString()] = it.option ?: "" }
                row["variation"] = variation
                viewModel.optionRows.add(row)
            }
            VariationsSetup(this).invoke()
            // Matches the current picks against the new rows, so the price and stock line reflect
            // the default selections from the start.
            updateVariations(0, ArrayList(viewModel.getVariationAttributes()), viewModel.optionRows)
        }
        viewModel.reviewsLiveData.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) binding.textView4.text = getString(R.string.reviews_count, result.data.size)
        }
        viewModel.rewardsLiveData.observe(viewLifecycleOwner) { result ->
            val ratio = (result as? Resource.Success)?.data?.wc_points_rewards_redeem_points_ratio?.split(":")
            // The symbol is formatted the same way as in price(), so the points line and the
            // prices match.
            val symbol = CurrencyFormatter.formatCurrencySymbol(ApiData.getInstance().getDefaultData(requireContext()).currency_symbol)
            if (ratio?.size == 2) binding.textView6.text = getString(R.string.points_ratio, ratio[0], symbol + ratio[1])
        }
        viewLifecycleOwner.lifecycleScope.launch { RelatedProductsPaginationCoroutine(this@ProductDetailFragment) }
        // A tapped related product opens its own detail screen, as a tapped row of the product list does
        binding.relatedProductsView.postListAdapter.onItemClick = { item ->
            openFragment(ProductDetailFragment().apply { arguments = Bundle().apply { putInt("product_id", (item as ItemId).id!!.toInt()) } })
        }
        // The reviews each time the view is made: one added on the reviews screen counts on Back
        viewLifecycleOwner.lifecycleScope.launch {
            // per_page 100 asks for up to 100 reviews in one page, and the count shown is the size
            // of that list.
            getProductReviewsCoroutine(viewModel, urls?.api_ams_wc_get_product_reviews?.apiUrl ?: "", hashMapOf("product" to id, "per_page" to 100))
        }
        // The view model outlives the view, so a recreated view (e.g. after Back) repeats none of
        // these three requests, and LiveData hands the held product back to the observer above.
        if (viewModel.productLiveData.value == null) viewLifecycleOwner.lifecycleScope.launch {
            getProductDetailsCoroutine(viewModel, detailsUrl)
            getRelatedProductsCoroutine(viewModel, "$detailsUrl/related")
            viewModel.pointsAndRewardsCoroutine(urls?.api_ams_wc_get_pr_settings?.apiUrl ?: "")
        }
    }

    private fun showProduct(product: Value) {
        // The view model keeps the product for updateVariations' fallback price, and ApiData
        // stores it as the selected product.
        viewModel.product = product
        ApiData.getInstance().setSelectedProduct(requireContext(), product, "")
        // Only the type "variable" turns on variation handling; any other type is added to the
        // cart as it is.
        isVariable = product.type == "variable"
        val name = Html.fromHtml(product.name ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
        binding.titleBar.setTitleBarHeading(name)
        binding.textView.text = name
        binding.textView2.text = price(product)
        binding.textView3.text = Html.fromHtml(product.description ?: "", Html.FROM_HTML_MODE_LEGACY).toString().trim()
        // A missing or non-numeric average rating shows as 0 stars, and the second bar copies the
        // first.
        binding.ratingBar.rating = product.average_rating?.toFloatOrNull() ?: 0f
        binding.ratingBar2.rating = binding.ratingBar.rating
        binding.pgImage.adapter = ProductImageAdapter(product.images.orEmpty().mapNotNull { it.src },
            ApiData.getInstance().getDefaultData(requireContext()))
        // The click handler gets this product; a later showProduct call replaces it with a handler
        // for the newer product.
        binding.button.setOnClickListener(DetailsClickListener(true, this, product))
        // Only the stock status "outofstock" hides the bottom view.
        if (product.stock_status == "outofstock") HideBottomViewAction(this).invoke()
    }

    private fun price(value: Value): String {
        val data = ApiData.getInstance().getDefaultData(requireContext())
        // Missing settings fall back to a default SettingsData, and a null price is formatted from
        // an empty string.
        val settings = ApiData.getInstance().getSettingsData(requireContext()) ?: SettingsData()
        return AppUtils.formatPrice(value.price ?: "", settings, CurrencyFormatter.formatCurrencySymbol(data.currency_symbol))
    }

    /**
     * The picks of [attributes] name a variation among [rows] (or none): its price, stock and image
     * show, and it is what the cart gets.
     */
    fun updateVariations(index: Int, attributes: ArrayList<Attribute?>?, rows: ArrayList<HashMap<String, Any>>) {
        // A row matches when every attribute's defaultSelectedValue equals the row's option under
        // that name, and the first match wins. Picks Color=Red, Size=Large match {Color=Red,
        // Size=Large, variation=v}, and with no attributes all() is true, so the first row
        // matches.
        val variation = rows.firstOrNull { row ->
            attributes.orEmpty().all { row[it?.name.toString()] == it?.defaultSelectedValue }
        }?.get("variation") as Value?
        selectedVariation = variation
        // With no match, the parent product's price shows.
        binding.textView2.text = price(variation ?: viewModel.product)
        binding.textView7.text = when {
            // With no match, the unavailable text shows only when the first value of
            // validateDefaultSelections is true; otherwise the line is blank.
            variation == null -> if (viewModel.validateDefaultSelections(requireContext()).first) getString(R.string.variation_unavailable) else ""
            variation.stock_status == "outofstock" -> getString(R.string.out_of_stock)
            else -> getString(R.string.in_stock)
        }
        // Only a matched variation with an image changes the picture; otherwise the previous image
        // stays.
        variation?.image?.src?.let { binding.imageView.load(it) { listener(ImageSizeCallback(binding.imageView)) } }
    }

    /** Adds [details], or the variation picked of a variable product, to the cart (one more if it is there). */
    fun addToCart(details: Value) {
        val variation = selectedVariation
        // A variable product needs a matched variation that is in stock; the error toast returns
        // before anything is stored.
        if (isVariable && (variation == null || variation.stock_status == "outofstock")) {
            ToastHelper.error(requireContext(), getString(R.string.variation_unavailable)).show()
            return
        }
        // The name, prices, stock and sale flag come from the picked variation when there is one,
        // but cartItem.id stays the parent product's id.
        val item = variation ?: details
        val data = ApiData.getInstance().getDefaultData(requireContext())
        val settings = ApiData.getInstance().getSettingsData(requireContext()) ?: SettingsData()
        val symbol = CurrencyFormatter.formatCurrencySymbol(data.currency_symbol)
        val prices = AppUtils.getProductPrices(item, data)
        val variationId = variation?.id?.toString() ?: ""
        // A line is found by both product id and variation id (empty for a simple product), so
        // each variation is its own line; a line holding 2 gives a new quantity of 3.
        val line = ApiData.getInstance().getCartItems(requireContext()).firstOrNull { it.id == details.id && it.variationId == variationId }
        val cartItem = CartProductItem()
        cartItem.id = details.id
        cartItem.variationId = variationId
        cartItem.name = Html.fromHtml(item.name ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
        // The first value of getProductPrices is formatted as the old price, and the second as the
        // current price.
        cartItem.oldPrice = AppUtils.formatPrice(prices.first, settings, symbol)
        cartItem.price = AppUtils.formatPrice(prices.second, settings, symbol)
        cartItem.quantity = ((line?.quantity?.toIntOrNull() ?: 0) + 1).toString()
        // The image is the variation's own image, else the parent's first image, else an empty
        // string.
        cartItem.imageUrl = (variation?.image ?: details.images?.firstOrNull())?.src ?: ""
        cartItem.stockStatus = item.stock_status
        cartItem.onSale = item.on_sale
        cartItem.value = item
        cartItem.originalProduct = details
        ApiData.getInstance().addToCart(requireContext(), cartItem)
        // After storing, both shared models are refreshed, and the badge shows the number of
        // lines, not of units.
        cartModel.refreshCart()
        val cart = ApiData.getInstance().getCartItems(requireContext())
        selectionModel.cartData.value = cart
        (requireActivity() as HomeActivity).updateCartBadge(cart.size.toString())
        ToastHelper.success(requireContext(), getString(R.string.added_to_cart)).show()
    }

    /**
     * Opens the screen over this one through HomeActivity.
     */
    fun openFragment(fragment: Fragment) {
        (requireActivity() as HomeActivity).openFragment(fragment)
    }

    /**
     * HomeActivity decides what the left title-bar button does; the right button has no action
     * here.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        (requireActivity() as HomeActivity).handleTitleBarAction(leftButton, this)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {}
}
