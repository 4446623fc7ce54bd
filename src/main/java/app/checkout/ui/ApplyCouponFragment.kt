/*
 * Applies coupon codes to the cart shown in this screen. Each coupon answer from
 * ApplyCouponViewModel rebuilds the per-product price list from the cart. The coupons are then
 * filtered by subtotal range and individual use, and each is run through applyCoupon, which
 * attaches the code to or detaches it from products. The saving of the newest coupon is computed
 * and published, together with the coupon list, to the activity-scoped CartViewModel. The fields
 * coupons, appliedCodes, discountAmounts and discountsByCode are shared between that observer and
 * removeCoupon, which undoes one coupon's share of each.
 */
package app.checkout.ui

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.cart.CouponModelElement
import app.norvenex.android.network.models.cart.CouponsAppliedProduct
import app.norvenex.android.network.models.userProfile.UserProfileData
import app.norvenex.android.ui.activities.HomeActivity
import app.repository.ApplyCouponRepository
import app.viewmodel.ApplyCouponViewModel
import app.viewmodel.CartViewModel
import app.dashboard.ui.CouponAdapter
import bindings.ApplyCouponBinding
import app.data.Resource
import logging.AppLogger
import androidx.viewbinding.ViewBinding
import listener.AMSTitleBarListener
import app.base.BaseFragment
import base.BasePresenter
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import java.util.Locale

class ApplyCouponFragment : BaseFragment<ViewBinding, BasePresenter, ApplyCouponViewModel>(), AMSTitleBarListener {
    /**
     * Shared with the activity, so couponList, appliedCoupons and cartTotal set here outlive this
     * fragment and are seen by other screens using the same CartViewModel.
     */
    private val cartViewModel by activityViewModels<CartViewModel>()
    /**
     * Cart total read from the arguments in onViewCreated; it is the value checked against each
     * coupon's minimum and maximum amount.
     */
    var subtotal = 0.00
    private var adapter: CouponAdapter? = null
    /**
     * Rebuilt from the cart on every successful coupon answer, so coupons attached by applyCoupon
     * reflect only the current pass.
     */
    private val appliedProducts = ArrayList<CouponsAppliedProduct>()
    /**
     * Grows across answers because each answer is appended, so the last element is the most
     * recently entered coupon; it may be replaced by a filtered copy during the range check.
     */
    private var coupons = ArrayList<CouponModelElement>()
    /**
     * Codes in the order entered; the last one is the code the current answer is judged on.
     */
    private val appliedCodes = ArrayList<String>()
    /**
     * Rounded saving of each applied coupon; their sum becomes cartTotal, and removeCoupon drops
     * one entry by value.
     */
    private val discountAmounts = ArrayList<Float>()
    /**
     * Unrounded saving per code, kept so removeCoupon can subtract it from cartTotal.
     */
    private val discountsByCode = HashMap<String, Double>()

    companion object {
        // Product row used when no product carries any coupon.
        const val DEFAULT_POSITION = 0
    }

    override fun getFragmentApplication(): Application {
        return requireActivity().application
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ApplyCouponBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(): BasePresenter {
        return ApplyCouponRepository(androidx.databinding.ApiServiceFactory.create(apiClient))
    }

    fun onAttachListeners() {

    }

    override fun getViewModelClass(): Class<ApplyCouponViewModel> {
        return ApplyCouponViewModel::class.java
    }

    fun onDetachListeners() {

    }

    override fun onRightButtonClick(titleBarAction: AMSTitleBar.RightButton) {}

    /**
     * Routes the title bar's back button through the dispatcher, so it reaches the same back
     * handling as the system button.
     */
    override fun onLeftButtonClick(titleBarButton: AMSTitleBar.LeftButton) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onSearchTextChanged(s: String) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is dropped when the
        // fragment is destroyed and enabled from the start.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragment: Fragment = this@ApplyCouponFragment
                try {
                    // Inside HomeActivity the activity removes the fragment itself; elsewhere the
                    // top back-stack entry is popped. A failure is only printed, leaving the
                    // screen as it is.
                    if (fragment.requireActivity() is HomeActivity)
                        (fragment.requireActivity() as HomeActivity).removeFragment(fragment)
                    else
                        fragment.requireActivity().supportFragmentManager.popBackStack()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as ApplyCouponBinding).amsTitleBar.setTitleBarListener(this)
        (binding as ApplyCouponBinding).amsTitleBar.setTitleBarHeading("Apply Coupon")
        // Without the argument the subtotal is 0.0, so any coupon with a positive minimum amount
        // fails the range check.
        subtotal = arguments?.getDouble("total_price") ?: 0.00

        (binding as ApplyCouponBinding).btnApplyCoupon.apply {
            setButtonText("APPLY")
            setOnClickListener(ActionClickListener(0, this@ApplyCouponFragment, this))
        }

        viewModel.coupons.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // Appended rather than replaced, so coupons from earlier answers are checked
                    // again in this pass.
                    coupons.addAll(it.data)
                    // The code of the first coupon in the answer counts as the one entered; an
                    // empty answer or a null code throws here.
                    appliedCodes.add(it.data[0].code!!)
                    appliedProducts.clear()
                    // Each cart item becomes one product row with its line price; getInstance()
                    // must not be null.
                    for (item in ApiData.getInstance()!!.getCartItems(requireContext())) {
                        // Keeps only digits and dots, so a label such as "$1,299.00" becomes
                        // "1299.00"; a label with no digits becomes empty and counts as 0.00.
                        val price = item.price.filter { c -> c.isDigit() || c == '.' }
                        val oldPrice = item.oldPrice.filter { c -> c.isDigit() || c == '.' }
                        val on_sale = item.value?.on_sale ?: false
                        var quantity = 0.0
                        // A sale item with a known old price is priced at that old price, e.g.
                        // oldPrice "20.00" and quantity 3 give 60.0. The other two branches both
                        // use the current price times quantity.
                        val basePrice: Double = if (on_sale && oldPrice.isNotEmpty()) {
                            quantity = item.quantity.toDouble()
                            oldPrice.toDouble() * quantity
                        } else if (on_sale) {
                            quantity = item.quantity.toDouble()
                            (if (price.isNotEmpty()) price.toDouble() else 0.00) * quantity
                        } else {
                            quantity = item.quantity.toDouble()
                            (if (price.isNotEmpty()) price.toDouble() else 0.00) * quantity
                        }
                        // The item's value must be non-null, and the quantity is truncated to an
                        // Int for the row.
                        appliedProducts.add(
                            CouponsAppliedProduct(
                                item.value!!,
                                item.quantity.toInt(),
                                basePrice,
                                on_sale
                            )
                        )
                    }
                    var i = 0
                    while (i < coupons.size) {
                        var minimumAmount: Double?
                        var maximumAmount: Double?
                        val discountType = coupons[i].discount_type
                        if (!discountType.isNullOrEmpty()) {
                            var couponToBeApplied = coupons[i]
                            maximumAmount = couponToBeApplied.maximum_amount?.toDouble()
                            minimumAmount = couponToBeApplied.minimum_amount?.toDouble()
                            // Drop the coupon when the subtotal is outside its minimum/maximum amount
                            if (maximumAmount != null || minimumAmount != null) {
                                // Worked case: minimum 50, no maximum and subtotal 40 fails this
                                // branch and the next one. It is also outside 50..MAX_VALUE, so
                                // the coupon is dropped and the error is shown.
                                if (maximumAmount == null && minimumAmount!! <= subtotal) {
                                } else if (minimumAmount == null && maximumAmount!! >= subtotal) {
                                } else if (subtotal in (minimumAmount ?: 0.0)..(maximumAmount ?: Double.MAX_VALUE)) {
                                } else {
                                    // The list is replaced by a filtered copy: the same index is
                                    // then the next coupon, and the bound is the shorter list's.
                                    coupons =
                                        coupons.filter { i -> i.code != couponToBeApplied.code } as ArrayList<CouponModelElement>
                                    showError("Your subtotal is lower than the minimum required amount or higher than the maximum required amount.")
                                    continue
                                }
                            }
                            // An individual-use coupon among several leaves only itself in the
                            // list: the one just entered (the last) has the others removed and is
                            // applied; one applied before drops the coupons entered after it.
                            if (couponToBeApplied.individual_use ?: false) {
                                // Removal goes over a filtered copy, so removeCoupon can shrink
                                // coupons while the loop runs; indexOf is looked up again for each
                                // coupon because earlier removals shift positions.
                                if (coupons.size > 1 && i == coupons.lastIndex) {
                                    coupons.filter { it !== couponToBeApplied }.forEach { removeCoupon(coupons.indexOf(it), it.code!!) }
                                    applyCoupon(couponToBeApplied, discountType)
                                } else if (coupons.size > 1) {
                                    // This branch calls no applyCoupon, so in this pass no product
                                    // gets the kept coupon or the entered code, and the check
                                    // below reports the entered code as not applicable.
                                    coupons.clear()
                                    coupons.add(couponToBeApplied)
                                } else {
                                    AppLogger.log("IndividualUseCase","Only one coupon code this one")
                                    applyCoupon(couponToBeApplied, discountType)
                                }
                            } else {
                                applyCoupon(couponToBeApplied, discountType)
                            }
                        }
                        i++
                    }

                    var youSaved = 0.00
                    // This is the case where no product ended up carrying the entered coupon after
                    // every restriction was applied, so the entered code is reported as not
                    // applicable and the coupons applied before stay as they were.
                    val entered = appliedCodes.last()
                    if (appliedProducts.filter { i -> i.coupons.any { c -> c.code == entered } }
                            .isEmpty()) {
                        val couponToRemove = appliedCodes.last()
                        // An empty code skips the removal and falls through with a saving of 0.0.
                        if (couponToRemove.isNotEmpty()) {
                            val indexToRemove =
                                coupons.indexOfFirst { it.code == couponToRemove }
                            if (indexToRemove >= 0) {
                                removeCoupon(indexToRemove, couponToRemove)
                            }
                            showError("${couponToRemove.uppercase()} can not be applied")
                            // Every coupon is stripped from every product, not only the refused
                            // one, so the rows show nothing until the next answer.
                            appliedProducts.forEach { product ->
                                product.removeAllCoupons()
                            }
                            adapter?.notifyDataSetChanged()
                            // The list left is the one applied; the savings below are an applied
                            // coupon's.
                            getCouponViewModel().couponList.value = coupons
                            return@observe
                        }
                    } else {
                        // If the entered coupon is a fixed_cart one, the saving is the coupon's
                        // flat amount and is not spread over products.
                        if (appliedProducts.count { p -> p.coupons.any { s -> s.type == "fixed_cart" && s.code == entered } } > 0) {
                            for (product in appliedProducts) {
                                product.basePrice
                            }
                            // With one coupon the saving is its amount; otherwise it is the last
                            // coupon's amount. A null amount on that coupon throws.
                            youSaved = if (coupons.size == 1) {
                                coupons[coupons.lastIndex].youSaved
                                coupons[coupons.lastIndex].amount?.toDouble()!!
                            } else {
                                coupons
                                    .map { it.amount?.toDouble() }
                                    .lastOrNull()!!
                            }
                            showApplicableCoupons()
                        } else {
                            showApplicableCoupons()
                            // The list is bound before the savings are computed, so any row text
                            // drawn from a coupon's amount is refreshed only by the later
                            // notifyDataSetChanged.
                            for (product in appliedProducts) {
                                if (product.coupons.size > 0) {
                                    for (productCoupon in product.coupons) {
                                        // Only the newest coupon's entries are priced; coupons
                                        // from earlier answers keep whatever amount they already
                                        // hold.
                                        if (productCoupon.code == coupons[coupons.lastIndex].code) {
                                            // Only a product without a discounted price takes the
                                            // rate. For example, basePrice 40.0 with a "25"
                                            // percent coupon gives discountedPrice 30.0 and adds
                                            // 10.0 to youSaved.
                                            if (product.discountedPrice == 0.0) {
                                                when (productCoupon.type) {
                                                    "percent" -> {
                                                        product.discountedPrice =
                                                            product.basePrice - (product.basePrice * (productCoupon.amount.toDouble() / 100))
                                                        youSaved += product.basePrice - product.discountedPrice
                                                        // The coupon's amount string is overwritten with the
                                                        // running saving so far, so later reads of amount on
                                                        // this entry see a money value, not the rate.
                                                        productCoupon.amount = youSaved.toString()
                                                    }
                                                    "fixed_product" -> {
                                                        product.discountedPrice =
                                                            product.basePrice - productCoupon.amount.toDouble()
                                                        youSaved += product.basePrice - product.discountedPrice
                                                        productCoupon.amount = youSaved.toString()
                                                    }
                                                    "fixed_cart" -> {
                                                        AppLogger.log("Coupon Type: ", productCoupon.type)
                                                    }
                                                    else -> {
                                                        AppLogger.log("--------->", "Logic is wrong")
                                                    }
                                                }
                                            } else {
                                                // For a product that already has a discounted price,
                                                // its whole base price is added to the saving.
                                                youSaved += product.basePrice
                                                AppLogger.log(
                                                    "---------->>>",
                                                    youSaved.toString()
                                                )
                                                productCoupon.amount = youSaved.toString()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Stored under the newest coupon's code, which is the entry removeCoupon later
                    // subtracts.
                    if (coupons.size > 0) discountsByCode[coupons[coupons.lastIndex].code!!] = youSaved
                    if (coupons.isNotEmpty()) coupons[coupons.lastIndex].youSaved = youSaved

                    // After the first answer appliedCoupons is this very list (the couponList
                    // observer below): only coupons it lacks are added.
                    getCouponViewModel().appliedCoupons.addAll(coupons.filter { it !in getCouponViewModel().appliedCoupons })
                    getCouponViewModel().couponList.value = coupons
                    // Formatted with an English locale, so the decimal separator is a dot and
                    // toFloat parses it; 3.456 is stored as 3.46.
                    discountAmounts.add("%.2f".format(Locale.ENGLISH, youSaved.toFloat()).toFloat())
                    val oldCartTotal = getCouponViewModel().cartTotal.value ?: 0.0f

                    // With several savings the total is replaced by their sum: [5.0, 3.0] gives
                    // 8.0. With a single one it is added to the previous total, so an old total of
                    // 2.0 plus [5.0] gives 7.0.
                    if (discountAmounts.size > 1) {
                        getCouponViewModel().cartTotal.value = discountAmounts.sum()
                    } else {
                        getCouponViewModel().cartTotal.value = oldCartTotal + discountAmounts.sum()
                    }
                    adapter?.notifyDataSetChanged()
                }

                is Resource.Failure -> {
                    showError("Invalid coupon code.")
                }
            }
        }

        // Each new list published to couponList becomes appliedCoupons itself, so a coupon removed
        // from the list leaves appliedCoupons too.
        getCouponViewModel().couponList.observe(viewLifecycleOwner) {
            // The cast needs the published list to be an ArrayList; the coupons field always is.
            getCouponViewModel().appliedCoupons = it as ArrayList<CouponModelElement>
        }
    }

    /**
     * This adds or removes the coupon on each product in a fixed order: category include and
     * exclude, product id include and exclude, sale exclusion, per-user limit, global limit, and
     * email rules. Later steps can undo earlier ones, so reordering changes the result.
     */
    private fun applyCoupon(couponToBeApplied: CouponModelElement, discountType: String) {
        val code = couponToBeApplied.code
        val amount = couponToBeApplied.amount
        val description =
            couponToBeApplied.description ?: getString(R.string.once_applied)
        // A coupon without an amount changes no product.
        if (!amount.isNullOrEmpty()) {

            val includedCategories = couponToBeApplied.product_categories
            // A non-empty category list adds the coupon only to products in one of those
            // categories; an empty list adds it to every product. A null list throws.
            if (includedCategories!!.isNotEmpty()) {
                for (id in includedCategories) {
                    val productsIncludedByCategory = appliedProducts.filter {
                        it.product.categories?.any { category ->
                            category.id == id
                        } == true
                    }
                    for (product in productsIncludedByCategory) {
                        product.addCoupons(
                            code!!, discountType, amount, description
                        )
                    }
                }
            } else {
                for (product in appliedProducts) {
                    product.addCoupons(
                        code!!, discountType, amount, description
                    )
                }
            }
            val excludedCategories = couponToBeApplied.excluded_product_categories
            // Exclusion runs after inclusion, so a product both included and excluded by category
            // ends without the coupon.
            if (excludedCategories!!.isNotEmpty()) {
                for (id in excludedCategories) {
                    val productsExcludedByCategory = appliedProducts.filter {
                        it.product.categories?.any { category ->
                            category.id == id
                        } == true
                    }
                    productsExcludedByCategory.forEach {
                        it.removeCoupons(code!!)
                    }
                }
            }
            val includedIds = couponToBeApplied.product_ids
            // A non-empty id list both adds the coupon to the listed products and removes it from
            // all others, overriding the category steps; an empty one leaves them as they are.
            if (includedIds!!.isNotEmpty()) {
                // For example, product_ids [7] leaves the coupon only on product 7, even if
                // category steps had added it to others.
                appliedProducts.forEach { product ->
                    if (includedIds.contains(product.product.id)) {
                        product.addCoupons(
                            code!!, discountType, amount, description
                        )
                    } else {
                        product.removeCoupons(code!!)
                    }
                }
            }
            val excludedIds = couponToBeApplied.excluded_product_ids
            if (excludedIds!!.isNotEmpty()) {
                for (id in excludedIds) {
                    val productsExcludedByCategory = appliedProducts.filter {
                        it.product.id == id
                    }
                    productsExcludedByCategory.forEach {
                        it.removeCoupons(code!!)
                    }
                }
            }
            // A null flag throws. When it is true, any row priced as on sale loses the coupon.
            if (couponToBeApplied.exclude_sale_items!!) {
                appliedProducts.forEach { product ->
                    if (product.onSale) product.removeCoupons(code!!)
                }
            }

            // Zero or a missing value means no per-user limit.
            val limitPerUser = couponToBeApplied.usage_limit_per_user ?: 0
            if (limitPerUser > 0) {
                val data: UserProfileData? = ApiData.getInstance()!!.getUserProfileData(requireContext())
                val usedBy = couponToBeApplied.used_by
                if (usedBy!!.isNotEmpty()) {
                    // Counts how often the current user's id appears in used_by. With a limit of 2
                    // and two matching entries, the coupon is removed from every product. With no
                    // profile the id is compared as the text "null".
                    val currentUser = usedBy.filter { it == data?.id.toString() }
                    if (currentUser.size >= limitPerUser) {
                        appliedProducts.forEach { product ->
                            product.removeCoupons(code!!)
                        }
                    }
                }
            }

            val limit = couponToBeApplied.usage_limit ?: 0
            val count = couponToBeApplied.usage_count ?: 0
            // A limit below 1 means unlimited; limit 5 with usage_count 5 counts as used up and
            // removes the coupon everywhere.
            var couponLimitReced = limit >= 1 && limit <= count
            if (couponLimitReced) {
                appliedProducts.forEach { product ->
                    product.removeCoupons(code!!)
                }
            }

            val emailRestrictions = couponToBeApplied.email_restrictions
            // Only a non-empty restriction list needs a billing email; a null list throws.
            if (emailRestrictions!!.isNotEmpty()) {
                val data: UserProfileData? = ApiData.getInstance()!!.getUserProfileData(requireContext())
                val email = data?.billing?.email
                if (!email.isNullOrEmpty()) {
                    // Each rule is an address in which "*" stands for any text; the billing email
                    // has to match one rule (ignoring case), not all of them.
                    if (emailRestrictions.none { rule -> Regex(rule.split("*").joinToString(".*") { Regex.escape(it) }, RegexOption.IGNORE_CASE).matches(email) }) {
                        appliedProducts.forEach { product ->
                            product.removeCoupons(code!!)
                        }
                    }
                } else {
                    // Without an email to check, the coupon is not applied
                    appliedProducts.forEach { product ->
                        product.removeCoupons(code!!)
                    }
                    showError("Please sign in to apply coupon")
                }
            }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun removeCoupon(index: Int, code: String) {
        // A negative index, as from a failed lookup, changes nothing.
        if (index >= 0) {
            // The index is the row of the list shown, so both lists drop the coupon by its code.
            coupons.removeAll { it.code == code }
            appliedCodes.remove(code)
            // The stored saving is rounded the same way as when it was added, so the equal Float
            // is found; only its first occurrence is removed.
            discountsByCode[code]?.let { discountAmounts.remove("%.2f".format(Locale.ENGLISH, it.toFloat()).toFloat()) }
            // Remove associated discount
            val oldTotal = getCouponViewModel().cartTotal.value ?: 0.0f
            // With no recorded saving for this code (one refused when entered), the total is left
            // as it was.
            val discountToSubtract = discountsByCode[code]

            if (discountToSubtract != null) {
                // For example, an old total of 8.0 minus a saving of 5.0 gives 3.0, stored rounded
                // to two decimals.
                val newTotal = (oldTotal - discountToSubtract).toFloat()
                getCouponViewModel().cartTotal.value = "%.2f".format(Locale.ENGLISH, newTotal).toFloat()
            } else {
                getCouponViewModel().cartTotal.value = "%.2f".format(Locale.ENGLISH, oldTotal).toFloat()
            }
            // Only remove this coupon from each product's list
            for (product in appliedProducts) {
                product.removeCoupons(code)
            }

            val remainingCoupon = coupons.size
            adapter?.notifyDataSetChanged()
        }
    }

    fun getCouponViewModel(): CartViewModel {
        return cartViewModel
    }

    private fun showApplicableCoupons() {
        // The list shows the coupons of the first cart product that takes any (the first product
        // when none does), so this needs at least one product in the cart.
        val listed = appliedProducts.firstOrNull { it.coupons.isNotEmpty() } ?: appliedProducts[DEFAULT_POSITION]
        // A new adapter is built on each call, and a row's remove action calls removeCoupon with
        // that row's code and position. Throws when the cart has no products.
        adapter = CouponAdapter(requireContext(), listed.coupons) { item: String, index: Int ->
            removeCoupon(index, item)
        }
        (binding as ApplyCouponBinding).rvCoupons.apply {
            layoutManager = LinearLayoutManager(requireContext())
            isNestedScrollingEnabled = true
            adapter = this@ApplyCouponFragment.adapter
        }
        val statusText = (binding as ApplyCouponBinding).tvCouponStatus
        statusText.text = statusText.resources.getString(R.string.applicable)
        statusText.setTextColor(statusText.resources.getColor(R.color.in_stock, statusText.resources.newTheme()))
        (binding as ApplyCouponBinding).ivCouponStatus.setImageResource(R.drawable.ic_correct)
    }

    /**
     * Shows the message in the status line with the invalid colour and icon, and shakes the apply
     * button with the error animation; it does not change any coupon state.
     */
    fun showError(message: String) {
        val statusText = (binding as ApplyCouponBinding).tvCouponStatus
        statusText.text = message
        statusText.setTextColor(statusText.resources.getColor(R.color.invalid, statusText.resources.newTheme()))
        (binding as ApplyCouponBinding).ivCouponStatus.setImageResource(R.drawable.ic_incorrect)
        val animation: Animation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.error_animation)
        (binding as ApplyCouponBinding).btnApplyCoupon.startAnimation(animation)
    }
}
