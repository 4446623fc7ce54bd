/*
 * Shows a summary built from the cart, the stored shipping method and the chosen payment in
 * ApiData. PLACE ORDER builds the order body from the same stored data, plus the coupons and
 * reward points held in the activity's CartViewModel, and sends it through
 * CheckoutViewModel.placeOrder. The order LiveData answer drives what comes next: success goes
 * through showNext, and a failure hides the progress bar and shows a toast.
 */
package app.checkout.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.data.Resource
import app.norvenex.android.R
import app.norvenex.android.databinding.FragmentOrderReviewBinding
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.checkoutFields.MetaDataField
import app.norvenex.android.network.models.order.ProductItems
import app.norvenex.android.network.models.order.ShippingMethod
import app.norvenex.android.ui.activities.HomeActivity
import app.repository.PaymentsRepository
import app.toast.ToastHelper
import app.utils.CurrencyFormatter
import app.viewmodel.CartViewModel
import app.viewmodel.CheckoutViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import listener.AMSTitleBarListener
import utils.DateUtils
import java.util.Locale

/**
 * The order review: the cart's lines, the shipping and payment methods picked and the total.
 * PLACE ORDER creates the order on the store (CheckoutViewModel.placeOrder); an order a gateway
 * must take online payment for goes to its payment page, any other shows the order's result.
 * Opened with "order_status" (a free order), the order is placed with that status and no payment.
 */
class OrderReviewFragment : BaseFragment<FragmentOrderReviewBinding, PaymentsRepository, CheckoutViewModel>(), AMSTitleBarListener {

    /**
     * Scoped to the activity, so the coupons and reward discount applied on the cart screen are
     * read here.
     */
    private val cartViewModel: CartViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentOrderReviewBinding.inflate(inflater, container, false)

    override fun createPresenter() = PaymentsRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    override fun getViewModelClass() = CheckoutViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val data = ApiData.getInstance()
        // Any "order_status" argument marks the order as free, even an empty string.
        val freeOrder = arguments?.getString("order_status") != null
        binding.titleBar.setTitleBarHeading(getString(R.string.order_review))
        binding.titleBar.setTitleBarListener(this)
        val method = data.loadShippingMethod(context)
        // Missing or unparsable cost and tax count as 0. Cost "5.00" with tax "0.50" gives 5.5.
        val shipping = (method?.cost?.toDoubleOrNull() ?: 0.0) + (method?.tax?.toDoubleOrNull() ?: 0.0)
        // Locale.ENGLISH keeps "." as the decimal mark. A cart total of 24.5 plus 5.5 shipping
        // shows "30.00". A free order shows an empty payment title.
        binding.tvSummary.text = getString(R.string.order_review_summary,
            data.getCartItems(context).joinToString("\n") { "${it.name} x${it.quantity}" },
            method?.title ?: "", if (freeOrder) "" else CurrencyFormatter.decodeHtmlEntities(data.getPaymentResponse(context)?.title),
            String.format(Locale.ENGLISH, "%.2f", ProductsFragment.cartTotal(data.getCartItems(context), cartViewModel) + shipping))
        binding.btnPlaceOrder.setOnClickListener { placeOrder(context, freeOrder) }
        viewModel.order.observe(viewLifecycleOwner) {
            // Hidden on every value the order LiveData sends, before the when checks which kind it
            // is.
            binding.progressBar.visibility = View.GONE
            when (it) {
                is Resource.Success -> {
                    // A non-empty payment_url sends the order's id and key to the payment page, so
                    // it can check the order's status. Otherwise the order counts as done.
                    val paymentUrl = it.data.payment_url
                    showNext(if (!paymentUrl.isNullOrEmpty()) PaymentWebFragment().apply {
                        arguments = Bundle().apply {
                            putString("payment_url", paymentUrl)
                            putString("order_id", it.data.id.toString())
                            putString("order_key", it.data.order_key)
                        }
                    } else TransactionResultFragment().apply { arguments = Bundle().apply { putBoolean("is_success", true) } })
                }
                is Resource.Failure -> ToastHelper.error(context, it.errorBody?.message ?: getString(R.string.plsTry)).show()
            }
        }
    }

    /** The order as the store takes it: addresses, lines, shipping, payment, coupons, points, checkout fields. */
    private fun placeOrder(context: Context, freeOrder: Boolean) {
        val data = ApiData.getInstance()
        // Without a stored login, a toast shows and nothing is sent.
        val login = data.getLoginData(context) ?: return ToastHelper.error(context, getString(R.string.please_login)).show()
        val profile = data.getUserProfileData(context)
        val body = HashMap<String, Any>()
        val payment = data.getPaymentResponse(context)
        body["payment_method"] = if (freeOrder) "" else payment?.id ?: ""
        body["payment_method_title"] = if (freeOrder) "" else payment?.title ?: ""
        // The order is always created unpaid; payment happens on the gateway page or not at all.
        body["set_paid"] = false
        arguments?.getString("order_status")?.let { body["status"] = it }
        (data.getBilling(context) ?: profile?.billing)?.let { body["billing"] = it }
        (data.getShipping(context) ?: profile?.shipping)?.let { body["shipping"] = it }
        // A quantity that does not parse becomes 0.
        body["line_items"] = data.getCartItems(context).map { ProductItems(it.id.toString(), it.quantity.toIntOrNull() ?: 0, it.variationId) }
        data.loadShippingMethod(context)?.let { body["shipping_lines"] = listOf(ShippingMethod(it.cost, it.title, it.method_id, it.id)) }
        // Null codes are dropped and repeats removed: "SAVE", "SAVE" and null send a single
        // {"code": "SAVE"}.
        body["coupon_lines"] = cartViewModel.appliedCoupons.mapNotNull { it.code }.distinct().map { mapOf("code" to it) }
        // Points are sent only while a reward discount amount is set.
        if (!cartViewModel.rewardDiscountAmount.value.isNullOrEmpty()) body["points_redeemed"] = DateUtils.redeemedPoints
        val fields = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("saved_checkout_fields", null)
        // No saved checkout fields sends an empty meta_data list.
        body["meta_data"] = Gson().fromJson<List<MetaDataField>>(fields ?: "[]", object : TypeToken<List<MetaDataField>>() {}.type)
        binding.progressBar.visibility = View.VISIBLE
        val url = data.getDefaultData(context).api_version_info?.api_ams_wc_create_order?.apiUrl
        // The authorization value is the token type and access token joined by a space.
        viewModel.placeOrder(url, "${login.token_type} ${login.access_token}", body)
    }

    /** The order is placed: checkout's screens are closed, Back from the next one goes home. */
    private fun showNext(fragment: Fragment) {
        val activity = requireActivity() as HomeActivity
        activity.resetNavigation()
        activity.openFragment(fragment)
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        (requireActivity() as HomeActivity).handleTitleBarAction(leftButton, this)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {}
}
