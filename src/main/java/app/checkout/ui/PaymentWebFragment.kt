package app.checkout.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.base.BaseFragment
import app.data.Resource
import app.norvenex.android.R
import app.norvenex.android.databinding.FragmentPaymentWebBinding
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.order.GetOrderDetails
import app.norvenex.android.services.PaymentService
import app.norvenex.android.ui.activities.HomeActivity
import app.repository.PaymentsRepository
import app.viewmodel.CheckoutViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import config.AppConstants
import listener.AMSTitleBarListener
import utils.DateUtils

/**
 * The gateway's payment page of an order ("payment_url"; "order_id" and "order_key" name the
 * order), or the store's web checkout when opened without one. PaymentService counts the time
 * left to pay, shown over the page. The page reaching the store's "order received" page, or the
 * shopper leaving it, asks the store for the order's status: a paid order shows the order's
 * result, one still unpaid the failed payment.
 */
class PaymentWebFragment : BaseFragment<FragmentPaymentWebBinding, PaymentsRepository, CheckoutViewModel>(), AMSTitleBarListener {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentPaymentWebBinding.inflate(inflater, container, false)

    override fun createPresenter() = PaymentsRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    override fun getViewModelClass() = CheckoutViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back is taken over from creation on: it asks for the order's status instead of popping
        // the page.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = checkPayment()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setTitleBarHeading(getString(R.string.payment))
        binding.titleBar.setTitleBarListener(this)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Any page whose URL contains "order-received" asks for the status, so loading
                // that page again asks again.
                if (url.contains("order-received")) checkPayment()
            }
        }
        // Without a payment URL, the store's own checkout page opens.
        binding.webView.loadUrl(arguments?.getString("payment_url") ?: (AppConstants.baseUrl + "/checkout"))
        DateUtils.timerText.observe(viewLifecycleOwner) { binding.tvTimer.text = getString(R.string.time_to_pay, it) }
        viewModel.jsonResult.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                val status = it.data.asJsonObject.get("status")?.asString
                // Only "processing" or "completed" count as paid. Any other status, or none, shows
                // the failed payment.
                showResult(status == "processing" || status == "completed")
            }
        }
        startTimer()
    }

    /** Counts the time to pay in PaymentService (once: a new payment page starts it over). */
    private fun startTimer() {
        val context = requireContext().applicationContext
        val workManager = try {
            WorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            // The library's start-up provider is not in this app's manifest: set up on first use
            WorkManager.initialize(context, Configuration.Builder().build())
            WorkManager.getInstance(context)
        }
        // REPLACE cancels a running timer of the same name, so a new payment page starts the count
        // over.
        workManager.enqueueUniqueWork("payment_timer", ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(PaymentService::class.java))
    }

    /** Leaving the page or reaching "order received": whether the order was paid is asked of the store. */
    private fun checkPayment() {
        val orderId = arguments?.getString("order_id")
        // The web checkout has no order id, so there is nothing to ask: the page just closes.
        if (orderId == null) {
            (requireActivity() as HomeActivity).removeFragment(this)
            return
        }
        // With no order-details endpoint the URL is empty, and the request is still made.
        val url = ApiData.getInstance().getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_order_details?.apiUrl ?: ""
        viewModel.fetchOrderDetails(url, GetOrderDetails(orderId, arguments?.getString("order_key")))
    }

    private fun showResult(paid: Boolean) {
        val activity = requireActivity() as HomeActivity
        activity.resetNavigation()
        activity.openFragment(TransactionResultFragment().apply { arguments = Bundle().apply { putBoolean("is_success", paid) } })
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) = checkPayment()

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {}
}
