/*
 * Shows the stored cart lines as rows built by hand, lets the shopper change quantities or remove
 * lines, and shows a summary of the subtotal, the coupon and points discounts, and the amount
 * left. Quantities live both in ApiData's stored cart and in the products list, and changeQuantity
 * updates the two together before redrawing. The discounts come from the activity-scoped
 * CartViewModel, whose LiveData call updateSummary on each change. The countries and points
 * settings are fetched into this screen's own view model, which saves the countries and decides
 * whether the points button shows. The billing form's profileUpdated flag moves the shopper on to
 * shipping or checkout and is then reset.
 */
package app.checkout.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.base.BaseFragment
import app.data.Resource
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.cart.CartProductItem
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.ui.activities.HomeActivity
import app.repository.CartRepository
import app.viewmodel.CartCountryDataFetch
import app.viewmodel.CartPointsRewardsFetch
import app.viewmodel.CartViewModel
import app.viewmodel.CheckoutAddressViewModel
import app.viewmodel.CountryRewardsViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import databinding.ProductsBinding
import kotlinx.coroutines.launch
import listener.AMSTitleBarListener
import java.util.Locale

/**
 * The cart: the stored lines with their quantities and totals (less the coupons and points the
 * shopper applied), and the ways on to the coupon, points and checkout screens. It also loads the
 * store's countries (for the address forms) and points settings.
 */
class ProductsFragment : BaseFragment<ProductsBinding, CartRepository, CountryRewardsViewModel>(), AMSTitleBarListener {

    /**
     * lineTotal keeps only the digits and dots of the display price, so "$1,234.50" times 2 gives
     * 2469.0, and an unparsable price or quantity counts as 0. cartTotal takes the coupon total
     * and the points discount off the sum of the lines and floors the result at 0, so lines of 30
     * and 20 less a 10 coupon and 45 in points give 0, not -5.
     */
    companion object {
        /** A line's total: its display price ("$1,234.50") times its quantity. */
        @JvmStatic
        fun lineTotal(item: CartProductItem): Double =
            (item.price.filter { it.isDigit() || it == '.' }.toDoubleOrNull() ?: 0.0) * (item.quantity.toIntOrNull() ?: 0)

        /** What the cart costs less the coupons ([CartViewModel.cartTotal]) and points applied. */
        @JvmStatic
        fun cartTotal(items: List<CartProductItem>, cart: CartViewModel): Double =
            (items.sumOf { lineTotal(it) } - (cart.cartTotal.value ?: 0f) -
                (cart.rewardDiscountAmount.value?.toDoubleOrNull() ?: 0.0)).coerceAtLeast(0.0)
    }

    /**
     * The screen's copy of the stored cart, reloaded on each view creation; the row buttons index
     * into it by position.
     */
    @JvmField val products = ArrayList<CartProductItem>()
    /**
     * Assigned at the start of onViewCreated, before anything reads it.
     */
    lateinit var defaultData: DefaultData

    /** The cart's shared state: applied coupons and points, and the cart changes. */
    @JvmField val refreshViewModelLazy = activityViewModels<CartViewModel>()
    /**
     * Activity-scoped, so the billing form that sets profileUpdated shares it with this screen.
     */
    private val checkoutViewModel: CheckoutAddressViewModel by activityViewModels()

    fun getMainViewModel(): CartViewModel = refreshViewModelLazy.value

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ProductsBinding.inflate(inflater, container, false)

    override fun createPresenter() = CartRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    override fun getViewModelClass() = CountryRewardsViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        binding.titleBar.setTitleBarHeading(getString(R.string.cart))
        binding.titleBar.setTitleBarListener(this)
        // Cleared before reloading, so a recreated view does not duplicate lines.
        products.clear()
        products.addAll(ApiData.getInstance().getCartItems(requireContext()))
        binding.btnCoupon.setOnClickListener {
            loadFragment(ApplyCouponFragment().apply {
                // The coupon screen gets the subtotal of the lines before any discount.
                arguments = Bundle().apply { putDouble("total_price", products.sumOf { lineTotal(it) }) }
            })
        }
        binding.btnRewards.setOnClickListener { loadFragment(RedeemRewardsFragment()) }
        binding.btnCheckout.setOnClickListener {
            loadFragment(BillingDetailsFragment().apply {
                arguments = Bundle().apply { putBoolean("from_cart_screen", true) }
            })
        }
        // A change to either discount redraws the summary.
        getMainViewModel().cartTotal.observe(viewLifecycleOwner) { updateSummary() }
        getMainViewModel().rewardDiscountAmount.observe(viewLifecycleOwner) { updateSummary() }
        // The billing form saved the address to the signed-in shopper's profile: checkout goes on
        checkoutViewModel.profileUpdated.observe(viewLifecycleOwner) {
            if (it == true) {
                // Reset before moving on, so that when LiveData hands its value to a later
                // observer, it does not open the next screen again.
                checkoutViewModel.profileUpdated.value = false
                // Shipping comes next only when ApiData reports shipping as enabled; otherwise
                // checkout opens directly.
                loadFragment(if (ApiData.getInstance().shippingEnabled) ShippingFragment() else CheckoutFragment())
            }
        }
        viewModel.countries.observe(viewLifecycleOwner) {
            // The countries are saved for the address forms, and a failure is ignored.
            if (it is Resource.Success) ApiData.getInstance().saveCountries(requireContext(), it.data)
        }
        // Points are offered to a signed-in shopper with points when the store has a points ratio
        viewModel.rewards.observe(viewLifecycleOwner) {
            // A missing profile or balance counts as 0, and a balance of 0 hides the button.
            val balance = ApiData.getInstance().getUserProfileData(requireContext())?.ams_rewards_points_balance ?: 0
            binding.btnRewards.visibility = if (it is Resource.Success && !it.data.wc_points_rewards_redeem_points_ratio.isNullOrEmpty() &&
                ApiData.getInstance().getLoginData(requireContext()) != null && balance > 0) View.VISIBLE else View.GONE
        }
        // Hidden at first; the rewards observer sets the visibility once it receives a value.
        binding.btnRewards.visibility = View.GONE
        val api = defaultData.api_version_info
        // Both fetches run in one coroutine in the view model's scope, countries first and then
        // the points settings, so they are not tied to the view.
        viewModel.viewModelScope.launch {
            CartCountryDataFetch(viewModel, api?.api_ams_wc_get_all_countries?.apiUrl ?: "").fetch()
            CartPointsRewardsFetch(viewModel, api?.api_ams_wc_get_pr_settings?.apiUrl ?: "").fetch()
        }
        // The rows, the summary and the badge are all drawn from the freshly loaded list.
        refreshAdapter()
        updateSummary()
        updateBadge()
    }

    /** Shows the lines: name, quantity with - and +, line total, and REMOVE. */
    fun refreshAdapter() {
        val context = requireContext()
        // Every row is rebuilt on each call, so the positions the buttons capture stay in step
        // with products after a change.
        binding.llCartItems.removeAllViews()
        products.forEachIndexed { position, item ->
            val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            row.addView(TextView(context).apply {
                // The line total uses two decimals and the English locale, so the decimal
                // separator is a dot.
                text = "${item.name} x${item.quantity}  ${String.format(Locale.ENGLISH, "%.2f", lineTotal(item))}"
                // Tapping the name opens the product only when the line has a stored product
                // value.
                item.value?.let { product -> setOnClickListener { ProductClickHandler(this@ProductsFragment)(product) } }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(button("-") { changeQuantity(position, -1) })
            row.addView(button("+") { changeQuantity(position, 1) })
            row.addView(button(getString(R.string.remove)) { confirmRemove(position) })
            binding.llCartItems.addView(row)
        }
        binding.listHeader.text = getString(R.string.cart_items, products.size)
        // An empty cart hides the list and its header and shows the empty layout instead.
        val empty = products.isEmpty()
        binding.contentLayout.visibility = if (empty) View.GONE else View.VISIBLE
        binding.listHeader.visibility = if (empty) View.GONE else View.VISIBLE
        binding.emptyLayout.visibility = if (empty) View.VISIBLE else View.GONE
    }

    private fun button(label: String, onClick: () -> Unit) = Button(requireContext()).apply {
        text = label
        // The label doubles as the button's accessibility text.
        contentDescription = label
        setOnClickListener { onClick() }
    }

    private fun changeQuantity(position: Int, change: Int) {
        val quantity = (products[position].quantity.toIntOrNull() ?: 0) + change
        // A quantity below 1 asks to remove the line instead of storing 0.
        if (quantity < 1) return confirmRemove(position)
        // The stored line, found by product id and variation id, and the in-memory line both get
        // the new quantity before the shared cart model is refreshed and the screen redrawn.
        ApiData.getInstance().updateCartQuantity(requireContext(), products[position].id, products[position].variationId, quantity.toString())
        products[position].quantity = quantity.toString()
        getMainViewModel().refreshCart()
        refreshAdapter()
        updateSummary()
    }

    private fun confirmRemove(position: Int) {
        // Only the dialog's positive button removes the line; cancel leaves the cart unchanged.
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.remove_item, products[position].name))
            .setPositiveButton(R.string.remove, RemoveItemDialogListener(this, position))
            .setNegativeButton(android.R.string.cancel, DialogCancelListener(0))
            .show()
    }

    /** The cart's subtotal, the coupons' and points' discounts and what is left to pay. */
    fun updateSummary() {
        val cart = getMainViewModel()
        // The format arguments are the subtotal, the coupon total, the points discount and the
        // amount left, which is floored at 0.
        binding.tvSummary.text = getString(
            R.string.cart_summary,
            products.sumOf { lineTotal(it) }, cart.cartTotal.value ?: 0f,
            cart.rewardDiscountAmount.value?.toDoubleOrNull() ?: 0.0, cartTotal(products, cart)
        )
    }

    /** The number of lines on the bottom bar's cart. */
    fun updateBadge() {
        (activity as? HomeActivity)?.updateCartBadge(products.size.toString())
    }

    /** Opens [fragment] over the cart (Back returns here). */
    fun loadFragment(fragment: Fragment) {
        (requireActivity() as HomeActivity).openFragment(fragment)
    }

    /**
     * HomeActivity decides what the left title-bar button does; the right button has no action on
     * the cart.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        (requireActivity() as HomeActivity).handleTitleBarAction(leftButton, this)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {}
}
