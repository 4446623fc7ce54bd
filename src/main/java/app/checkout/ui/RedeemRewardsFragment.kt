/*
 * Lets a signed-in shopper turn reward points into a cart discount. When the view is created it
 * reads the stored user profile and defaults and requests the rewards settings. When those
 * settings arrive, it works out the spendable balance and the minimum points from the settings'
 * ratio and cart discount limits, then configures the rewards view. Points typed into that view
 * come back through onPointsEntered, which checks them before redeemPoints posts the cart lines
 * for an effective discount. A successful answer is stored, pushed to the activity-scoped
 * CartViewModel, and closes the screen through the back callback registered in onCreate.
 */
package app.checkout.ui

import bindings.RedeemRewardsBinding
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.cart.CartProductItem
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.network.models.rewards.EffectiveRewardsDiscountModel
import app.norvenex.android.network.models.rewards.LineItemsRewards
import app.norvenex.android.network.models.rewards.RewardPointsDetails
import app.norvenex.android.network.models.rewards.RewardsData
import app.norvenex.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import d0.rounded2Decimals
import app.data.Resource
import logging.AppLogger
import androidx.viewbinding.ViewBinding
import app.repository.RewardsRepository
import listener.AMSTitleBarListener
import app.toast.ToastHelper
import app.viewmodel.CartViewModel
import app.viewmodel.RewardsViewModel
import utils.DateUtils
import com.appmysite.baselibrary.rewards.PointsInputListener
import app.utils.CurrencyFormatter
import app.base.BaseFragment
import base.BasePresenter
import java.util.Locale

/**
 * Listens to both the rewards view (entered points) and the title bar. Both are wired to it in
 * onViewCreated, so no input callback reaches it before the view exists.
 */
class RedeemRewardsFragment : BaseFragment<ViewBinding, BasePresenter, RewardsViewModel>(),
    PointsInputListener, AMSTitleBarListener {

    /**
     * Spendable balance: the profile balance, less pointsDetails.appliedPoints once
     * discountApplied is true. It is recomputed on each rewards answer and used as the upper bound
     * in onPointsEntered.
     */
    var availablePoints: Int = 0
    /**
     * Set only by a successful effective-discount answer. From then on, a later rewards answer
     * subtracts the applied points from the balance.
     */
    var discountApplied: Boolean = false
    val pointsDetails: RewardPointsDetails = RewardPointsDetails()

    /**
     * Scoped to the activity, so the discount written here is visible to every fragment of that
     * activity that obtains CartViewModel the same way.
     */
    private val cartViewModel: CartViewModel by activityViewModels()

    /**
     * Raw points text from amountToPoints, e.g. "22.5". It is "1" when the settings give no cart
     * minimum and empty when the ratio is missing.
     */
    var minimumPointsValue: String = ""
    var minimumPointsMessage: String = ""
    /**
     * Profile balance as text, shown in the title bar and handed to the rewards view.
     */
    var pointsBalanceText: String = ""
    /**
     * Last input, whether it was accepted or refused. It is copied to DateUtils.redeemedPoints
     * when a discount succeeds.
     */
    var enteredPoints: String = ""

    /**
     * Read from the profile in onViewCreated and again on each rewards answer. It is sent as the
     * user in the discount request.
     */
    var userId: Int = 0
    var rewardsData: RewardsData? = null
    /**
     * Effective discount value from the first entry of the last successful answer. Its string form
     * goes to the cart view model.
     */
    var effectiveDiscount: Double = 0.0

    /**
     * Lowest accepted input, compared as a Double, so a minimum of 22.5 rejects 22 and accepts 23.
     * It stays 0.0 until the first rewards answer; until then availablePoints is also 0, so any
     * nonzero input is refused as too large.
     */
    var minimumPoints: Double = 0.0

    override fun onTitleClick() {}

    override fun getFragmentApplication(): Application {
        return requireActivity().application
    }

    override fun getViewModelClass(): Class<RewardsViewModel> {
        return RewardsViewModel::class.java
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Binds the inflated fragment_rewards_compose layout through RedeemRewardsBinding. Every
        // later access casts binding back to that type, so the layout and the binding class must
        // stay matched.
        return RedeemRewardsBinding.bind(inflater.inflate(R.layout.fragment_rewards_compose, container, false))
    }

    /**
     * The presenter is a RewardsRepository over an API service built from apiClient.
     */
    override fun createPresenter(): BasePresenter =
        RewardsRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    override fun onRightButtonClick(button: AMSTitleBar.RightButton) {
    }

    override fun onSearchClose() {}
    override fun onSearchTextChanged(text: String) {
    }
    /**
     * Checks run in this order: digits only, non-empty, not above availablePoints, not zero, not
     * below minimumPoints. Only input that passes every check reaches redeemPoints, and each
     * rejection goes through hideProgress. With availablePoints 100 and minimumPoints 22.5: "150"
     * is refused, "0" asks for points, "20" is below the minimum, and "50" is redeemed.
     * TextUtils.isDigitsOnly is true for an empty string, so empty input reaches the isNotEmpty
     * check.
     */
    override fun onPointsEntered(points: String) {
        if (TextUtils.isDigitsOnly(points)) {
            if (points.isNotEmpty()) {
                try {
                    if (points.toInt() > availablePoints) {
                        var message = resources.getString(R.string.cantEnter) + " " + availablePoints
                        // With a cart maximum discount set, the refusal names the points that
                        // discount is worth instead of the balance. Because the value comes from
                        // amountToPoints it can be fractional, e.g. maximum "5" with P 10 and A 1
                        // gives "50.0".
                        val maxDiscount = rewardsData?.wc_points_rewards_cart_max_discount
                        if (maxDiscount != null) {
                            message = resources.getString(R.string.cantEnter) + " " + amountToPoints(
                                rewardsData?.wc_points_rewards_redeem_points_ratio,
                                String.format(
                                    Locale.ENGLISH,
                                    "%.2f",
                                    maxDiscount.toFloat()
                                ).toFloat().toDouble()
                            )
                        }
                        hideProgress(message)
                    } else {
                        // Compares the raw text, so "00" is not caught here and falls through to
                        // the minimum check.
                        if (points == "0") {
                            hideProgress("Please enter your reward points")
                        } else {
                            if (points.toDouble() < minimumPoints) {
                                hideProgress("You haven't met the minimum points to redeem")
                            } else redeemPoints(points)
                        }
                    }
                } catch (e: NumberFormatException) {
                    // Reached when the digits exceed the Int range, e.g. eleven nines, because
                    // toInt is tried before any Double conversion.
                    hideProgress("Please enter a smaller number")
                }
            } else {
                hideProgress("Please enter your reward points")
            }
        } else {
            hideProgress("Please enter digits")
        }
        // Assigned after every attempt, including refused ones.
        enteredPoints = points
    }

    /**
     * Hides progressBar before toasting, so callers can use it whatever the spinner's state.
     */
    fun hideProgress(message: String) {
        (binding as RedeemRewardsBinding).progressBar.visibility = View.GONE
        ToastHelper.makeToast(requireContext(), message).show()
    }

    /**
     * Money value of the points as text, through convertPointsToAmount. E.g. "50" with P 10 and A
     * 1 gives the amount 5. Empty input gives "", and so does any throw from parsing or a
     * malformed ratio, which is printed and swallowed.
     */
    fun getDiscountForPoints(points: String): String {
        var discount = ""
        if (points.isNotEmpty()) {
            try {
                discount = convertPointsToAmount(points.toInt(), rewardsData?.wc_points_rewards_redeem_points_ratio)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return discount
    }

    fun redeemPoints(points: String) {
        // Reads the stored cart each time, so the request reflects the cart at the moment of
        // redeeming.
        val listProducts: ArrayList<CartProductItem> = ApiData.getInstance().getCartItems(requireContext())
        val lineItemsRewards = ArrayList<LineItemsRewards>()
        for (product: CartProductItem in listProducts) {
            val lineItems = LineItemsRewards()
            // A line with id 0 sends its variationId as the product id instead.
            if (product.id == 0) {
                lineItems.product_id = product.variationId.toString()
            } else lineItems.product_id = product.id.toString()
            lineItems.quantity = product.quantity.toInt()
            lineItemsRewards.add(lineItems)
        }
        val effectiveDiscountModel =
            EffectiveRewardsDiscountModel(userId.toString(), points, lineItemsRewards)

        val apiRoutingModel = ApiData.getInstance().getDefaultData(requireContext())
        // apiURL!! throws if the stored defaults lack the effective-discount route.
        val apiURL = apiRoutingModel.api_version_info?.api_ams_wc_get_pr_effective_discount?.apiUrl
        val rewardsViewModel = viewModel
        // An earlier attempt's answer, still held, is not this attempt's.
        val earlier = rewardsViewModel.rewardDiscounts.value
        rewardsViewModel.getEffectiveDiscount(apiURL!!, effectiveDiscountModel)
        // One observer at a time: an earlier attempt's would take this answer too.
        rewardsViewModel.rewardDiscounts.removeObservers(viewLifecycleOwner)
        rewardsViewModel.rewardDiscounts.observe(viewLifecycleOwner) { discount ->
            if (discount === earlier) return@observe
            (binding as RedeemRewardsBinding).progressBar.visibility = View.GONE
            when (discount) {
                is Resource.Success -> {
                    // Only the first entry of data is read, so the answer must hold at least one
                    // entry.
                    effectiveDiscount = discount.data[0].effective_discount_value
                    discountApplied = true
                    // DateUtils.redeemedPoints and the cart view model's rewardDiscountAmount
                    // carry the result out of this screen. The back press then closes it through
                    // the callback from onCreate.
                    DateUtils.redeemedPoints = enteredPoints
                    cartViewModel.rewardDiscountAmount.value = effectiveDiscount.toString()
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
                is Resource.Failure -> {
                    // Prefers the server's message and falls back to the generic retry string.
                    val errMsg: String = discount.errorBody?.message ?: resources.getString(R.string.plsTry)
                    ToastHelper
                        .makeToast(
                            requireContext(),
                            errMsg
                        ).show()
                }
                else -> {
                    // Any other Resource state also ends in the retry toast.
                    ToastHelper
                        .makeToast(
                            requireContext(),
                            resources.getString(R.string.plsTry)
                        ).show()
                }
            }
        }
    }

    /**
     * The left title button goes through the back dispatcher, so it follows the same close path as
     * system back.
     */
    override fun onLeftButtonClick(button: AMSTitleBar.LeftButton) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so it handles back only while the
        // fragment is at least started and is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    // HomeActivity closes the fragment with its own removeFragment; any other host
                    // pops the back stack. Exceptions, such as requireActivity failing once the
                    // fragment is detached, are printed and dropped.
                    if (requireActivity() is HomeActivity) {
                        (requireActivity() as HomeActivity).removeFragment(this@RedeemRewardsFragment)
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val settings: DefaultData = ApiData.getInstance().getDefaultData(requireContext())
        val user = ApiData.getInstance().getUserProfileData(requireContext())
        // The !! throws when no profile is stored, so this screen needs a stored user.
        userId = user?.id!!
        minimumPointsMessage = resources.getString(R.string.minimum_pointsto_redeem)
        (binding as RedeemRewardsBinding).titleBar.setRightButton(AMSTitleBar.RightButton.OTHER_TEXT)
        (binding as RedeemRewardsBinding).titleBar.setTitleBarHeading("Redeem Rewards")
        pointsBalanceText = user.ams_rewards_points_balance.toString()
        // An empty or "0" balance shows as "0pts"; otherwise it shows as, e.g., "120pts".
        if (pointsBalanceText.isNotEmpty() && pointsBalanceText != "0") {
            (binding as RedeemRewardsBinding).titleBar.setOtherText(pointsBalanceText + "pts")
        } else (binding as RedeemRewardsBinding).titleBar.setOtherText("0pts")
        (binding as RedeemRewardsBinding).rewardsView.setListener(this)
        (binding as RedeemRewardsBinding).titleBar.setTitleBarListener(this@RedeemRewardsFragment)
        val rewardsViewModel = viewModel
        // The settings route is required (!!). The answer arrives through rewards, which is
        // observed below for the view's lifetime.
        rewardsViewModel.getPointsRewards(settings.api_version_info?.api_ams_wc_get_pr_settings?.apiUrl!!)
        rewardsViewModel.rewards.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                rewardsData = it.data
                val user = ApiData.getInstance().getUserProfileData(requireContext())!!
                // Re-reads the profile on every answer, so the balance follows the stored profile
                // at that moment, less any applied points once a discount succeeded.
                availablePoints = user.ams_rewards_points_balance
                if (discountApplied) {
                    availablePoints -= pointsDetails.appliedPoints
                }
                userId = user.id
                if (availablePoints != 0) {
                    // Threshold checks run only when partial redemption is not exactly "yes". In
                    // either case the flow continues to the minimum setup below.
                    if (rewardsData?.wc_points_rewards_partial_redemption_enabled != "yes") {
                        // Flags 3 and 2 both read the cart maximum discount, so these two
                        // thresholds always hold the same points. Flag 1 gives the points for the
                        // cart minimum, or 0 when it is unset.
                        val minimumPointsPartialRedemption = getPointsThreshold(rewardsData, 3)
                        val minimumRedeemablePoints = getPointsThreshold(rewardsData, 1)
                        val maximumPointsPartialRedemption = getPointsThreshold(rewardsData, 2)
                        // A balance below the minimum-discount points toasts "No reward points".
                        // With no cart minimum that threshold is 0, so any nonzero balance passes.
                        if (availablePoints >= minimumRedeemablePoints) {
                            try {
                                val listProducts = getListProducts(requireContext())
                                val productQuantity = getProductQuantity(listProducts)
                                // Counts only published items with a known on_sale flag.
                                // total.toInt() in the checks below drops the fraction, so 19.99
                                // compares as 19.
                                val total = calculateCartTotal(listProducts)
                                // The computed points are not used further
                                pointsForAmount(
                                    rewardsData?.wc_points_rewards_redeem_points_ratio,
                                    total.toDouble()
                                )
                                // The branches pick a cap: the maximum-discount points when the
                                // balance reaches them, otherwise the balance. The total must be
                                // below that cap, and when a partial threshold is set, item
                                // quantity times it must reach the total. E.g. cap 50, balance 80,
                                // total 30, 2 items: 30 < 50 and 2 × 50 ≥ 30.
                                if (minimumPointsPartialRedemption > 0) {
                                    if (maximumPointsPartialRedemption > 0) {
                                        if (availablePoints >= maximumPointsPartialRedemption) {
                                            if (total.toInt() < maximumPointsPartialRedemption &&
                                                productQuantity * minimumPointsPartialRedemption >= total.toInt()
                                            ) {
                                                pointsForAmount(
                                                    rewardsData?.wc_points_rewards_redeem_points_ratio,
                                                    total.toDouble()
                                                )
                                            }
                                        } else {
                                            if (total.toInt() < availablePoints && productQuantity * minimumPointsPartialRedemption >= total.toInt()) {
                                                pointsForAmount(
                                                    rewardsData?.wc_points_rewards_redeem_points_ratio,
                                                    total.toDouble()
                                                )
                                            }
                                        }
                                    } else {
                                        if (total.toInt() < availablePoints && productQuantity * minimumPointsPartialRedemption >= total.toInt()) {
                                            pointsForAmount(
                                                rewardsData?.wc_points_rewards_redeem_points_ratio,
                                                total.toDouble()
                                            )
                                        }
                                    }
                                } else {
                                    if (maximumPointsPartialRedemption > 0) {
                                        if (availablePoints >= maximumPointsPartialRedemption) {
                                            if (total.toInt() < maximumPointsPartialRedemption) {
                                                pointsForAmount(
                                                    rewardsData?.wc_points_rewards_redeem_points_ratio,
                                                    total.toDouble()
                                                )
                                            }
                                        } else {
                                            if (total.toInt() < availablePoints) {
                                                pointsForAmount(
                                                    rewardsData?.wc_points_rewards_redeem_points_ratio,
                                                    total.toDouble()
                                                )
                                            }
                                        }
                                    } else {
                                        if (total.toInt() < availablePoints) {
                                            pointsForAmount(
                                                rewardsData?.wc_points_rewards_redeem_points_ratio,
                                                total.toDouble()
                                            )
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // A throw inside the try, e.g. an item without a price or a
                                // malformed ratio, is printed, and the minimum setup below still
                                // runs.
                                e.printStackTrace()
                            }
                        } else {
                            hideProgress("No reward points")
                        }
                    }
                } else {
                    // A zero balance skips the checks but still configures the view below.
                    hideProgress("No Rewards Points")
                }
                val minDiscount = rewardsData?.wc_points_rewards_cart_min_discount
                if (minDiscount.isNullOrEmpty()) {
                    // Without a cart minimum discount, any single point meets the minimum.
                    minimumPointsValue = "1"
                    minimumPoints = 1.0
                } else {
                    // Minimum discount "2.25" with P 10 and A 1 gives "22.5" and minimumPoints
                    // 22.5. A missing ratio gives "", which falls back to 1.0.
                    minimumPointsValue = amountToPoints(
                        rewardsData?.wc_points_rewards_redeem_points_ratio,
                        String.format(
                            Locale.ENGLISH,
                            "%.2f",
                            minDiscount.toFloat()
                        ).toFloat().toDouble()
                    )
                    minimumPoints =
                        if (minimumPointsValue.isEmpty()) {
                            1.0
                        } else {
                            minimumPointsValue.toDouble()
                        }
                }
                minimumPointsMessage = resources.getString(R.string.minimum_pointsto_redeem)

                // Theme and currency symbol come from the stored defaults, read again on each
                // answer.
                val apiRoutingModel = ApiData.getInstance().getDefaultData(requireContext())
                val binding = this.binding as RedeemRewardsBinding

                // Each colour below is the first entry of its parsed colour list. An empty or
                // missing list leaves it null, and the view then takes black (or no background).
                val theme = apiRoutingModel.theme
                // backgroundColor keeps the whole colorSpec result rather than a first entry.
                // colorSpec(null) is what the view receives when the button colour object is
                // absent.
                val backgroundColor = theme?.base_style?.button_color_object
                    ?.let { color -> androidx.activity.AppGlobals.colorSpec(color.app_data) }
                val textColor = theme?.base_style?.button_text_color_object
                    ?.let { color -> androidx.activity.AppGlobals.colorSpec(color.app_data).colors }
                    ?.takeIf { colors -> colors.isNotEmpty() }?.first()
                val secondaryColor = theme?.base_style?.header_secondary_color_object
                    ?.let { color -> androidx.activity.AppGlobals.colorSpec(color.app_data).colors }
                    ?.takeIf { colors -> colors.isNotEmpty() }?.first()
                val primaryColor = theme?.base_style?.header_primary_color_object
                    ?.let { color -> androidx.activity.AppGlobals.colorSpec(color.app_data).colors }
                    ?.takeIf { colors -> colors.isNotEmpty() }?.first()

                // The fractional minimum amountToPoints gives is rounded up, as the check compares
                // with it: "23.4" is shown as a minimum of "24".
                val minPoints = if (minimumPointsValue.isEmpty()) "" else kotlin.math.ceil(minimumPoints).toInt().toString()
                val minPointsMsg = minimumPointsMessage
                // The stored currency symbol is passed through CurrencyFormatter before reaching
                // the view.
                val format = CurrencyFormatter.formatCurrencySymbol(apiRoutingModel.currency_symbol)
                val pointsBalance = pointsBalanceText

                val minErr = resources.getString(R.string.minimum_points_error)
                val maxErr = resources.getString(R.string.maximum_points_error)

                // Runs on every successful rewards answer, so the view shows the latest minimum,
                // balance and colours. The header secondary colour becomes appColor, and missing
                // text colours fall back to black.
                binding.rewardsView.updateConfig(
                    minPointsRequired  = minPoints,
                    minPointsMessage   = minPointsMsg,
                    currencySymbol     = format,
                    pointsBalance      = pointsBalance,
                    appColor           = secondaryColor ?: "#000000",
                    backgroundColor    = backgroundColor ?: androidx.activity.AppGlobals.colorSpec(null),
                    textColor          = textColor ?: "#000000",
                    minPointsError     = minErr,
                    maxPointsError     = maxErr,
                )
            } else {
                // Any non-Success rewards state shows the retry toast and logs an error.
                // rewardsData and the minimum keep their earlier values.
                ToastHelper
                    .makeToast(
                        requireContext(),
                        resources.getString(R.string.plsTry)
                    ).show()
                AppLogger.logError(RedeemRewardsFragment::class.java.name, "Error in rewards API")
            }
        }
    }
    companion object {

        /**
         * Unrounded points as decimal text: amount / A * P, where the ratio reads "P:A" and each
         * side passes through rounded2Decimals. With P 10 and A 1, amount 2.25 gives "22.5". A
         * null ratio gives ""; a ratio without a colon throws IndexOutOfBoundsException, and a
         * non-numeric side throws NumberFormatException.
         */
        fun amountToPoints(redeemPointRatio: String?, amount: Double): String {
            if (redeemPointRatio != null) {
                val args: List<String> = redeemPointRatio.split(":")
                val pointsPerDollar = args[0].toFloat().rounded2Decimals()
                val amountPerPoints = args[1].toFloat().rounded2Decimals()
                return (amount / amountPerPoints * pointsPerDollar).toString()
            }
            return ""
        }

        // flag 1 uses the cart minimum discount, flags 2 and 3 use the cart maximum discount
        fun getPointsThreshold(rewardsData: RewardsData?, flag: Int): Int {
            // Returns 0 when rewardsData is null or the chosen discount is empty; any flag outside
            // 1 to 3 throws. The discount is formatted with "%.2f" under Locale.ENGLISH so the
            // dot-decimal text parses back. pointsForAmount then rounds, e.g. "5" with P 10 and A
            // 1 gives 50.
            var points = 0
            if (rewardsData != null) {
                when (flag) {
                    1 -> {
                        val minDiscount = rewardsData.wc_points_rewards_cart_min_discount
                        if (!minDiscount.isNullOrEmpty()) {
                            points = pointsForAmount(
                                rewardsData.wc_points_rewards_redeem_points_ratio,
                                String.format(
                                    Locale.ENGLISH,
                                    "%.2f",
                                    minDiscount.toFloat()
                                ).toFloat().toDouble()
                            )
                        }
                    }
                    2 -> {
                        val maxDiscount = rewardsData.wc_points_rewards_cart_max_discount
                        if (!maxDiscount.isNullOrEmpty()) {
                            points = pointsForAmount(
                                rewardsData.wc_points_rewards_redeem_points_ratio,
                                String.format(
                                    Locale.ENGLISH,
                                    "%.2f",
                                    maxDiscount.toFloat()
                                ).toFloat().toDouble()
                            )
                        }
                    }
                    3 -> {
                        val maxDiscount = rewardsData.wc_points_rewards_cart_max_discount
                        if (!maxDiscount.isNullOrEmpty()) {
                            points = pointsForAmount(
                                rewardsData.wc_points_rewards_redeem_points_ratio,
                                String.format(
                                    Locale.ENGLISH,
                                    "%.2f",
                                    maxDiscount.toFloat()
                                ).toFloat().toDouble()
                            )
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            return points
        }

        /**
         * Sums the quantities of every cart line, published or not. An empty cart gives 0.
         */
        fun getProductQuantity(listProducts: ArrayList<CartProductItem>): Int {
            var productQuantity = 0
            for (itemQuantity in listProducts) {
                productQuantity += itemQuantity.quantity.toInt()
            }
            return productQuantity
        }

        fun getListProducts(context: Context): ArrayList<CartProductItem> {
            // Returns the stored cart items as ApiData provides them.
            val listProducts: ArrayList<CartProductItem> = ApiData.getInstance().getCartItems(context)
            return listProducts
        }

        /**
         * Sums quantity times unit price over lines whose originalProduct status is "publish".
         * Lines without originalProduct, or with another status, are skipped. Each unit price is
         * rounded to two decimals before multiplying, e.g. quantity 3 at "4.5" adds 13.5.
         */
        fun calculateCartTotal(listProducts: ArrayList<CartProductItem>): Float {
            var total = 0f
            for (cartProductItem: CartProductItem in listProducts) {
                if (cartProductItem.originalProduct?.status != "publish") {
                    continue
                } else {
                    // A null on_sale also skips the line, through continue in the elvis.
                    val onSale: Boolean = cartProductItem.originalProduct?.on_sale ?: continue
                    val price: Float? = cartProductItem.originalProduct?.price?.toFloat()
                    val salePrice: String? = if (onSale) cartProductItem.originalProduct?.sale_price else null
                    // The sale price is used when the item is on sale and the sale price is
                    // non-empty; otherwise the regular price.
                    val productPrice: Float? = if (!salePrice.isNullOrEmpty()) {
                        salePrice.toFloat()
                    } else {
                        price
                    }
                    val productPriceRounded =
                        productPrice?.let { value -> String.format(Locale.ENGLISH, "%.2f", value).toFloat() }!!
                    total += cartProductItem.quantity.toFloat() * productPriceRounded
                }
            }
            return total
        }

        /**
         * Whole points for an amount: amount / A * P, plus 0.5, then truncated, so halves round up
         * for non-negative amounts. With P 10 and A 1, 2.25 gives 23 and 2.0 gives 20. Unlike
         * amountToPoints, an empty ratio returns 0 instead of being split.
         */
        fun pointsForAmount(redeemPointRatio: String?, amount: Double): Int {
            var points = 0
            if (!redeemPointRatio.isNullOrEmpty()) {
                val args: List<String> = redeemPointRatio.split(":")
                val pointsPerDollar = args[0].toFloat().rounded2Decimals()
                val amountPerPoints = args[1].toFloat().rounded2Decimals()
                points = (amount / amountPerPoints * pointsPerDollar + 0.5).toInt()
            }
            return points
        }

        /**
         * Inverse of amountToPoints: points / P * A, passed through rounded2Decimals, then
         * returned as text. E.g. 50 points with P 10 and A 1 gives 5. A null ratio gives "", which
         * getDiscountForPoints passes on unchanged.
         */
        fun convertPointsToAmount(points: Int, redeemPointRatio: String?): String {
            if (redeemPointRatio != null) {
                val args: List<String> = redeemPointRatio.split(":")
                return (points / args[0].toFloat().rounded2Decimals() * args[1].toFloat().rounded2Decimals())
                    .rounded2Decimals().toString()
            }
            return ""
        }
    }
}
