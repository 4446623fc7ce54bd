/*
 * Lets the user pick a payment gateway during checkout, then opens order review with the choice
 * saved. On view creation it builds the gateway URL from the configured endpoint plus the saved
 * shipping method, asks CheckoutViewModel to fetch, and observes the result. A successful result
 * is kept in paymentMethods and turned into PaymentMethodItem entries for the compose view, along
 * with button colours taken from the theme. When the view reports a selection,
 * onPaymentMethodSelected looks it up in paymentMethods, so it depends on a successful fetch
 * having filled that list first.
 */
package app.checkout.ui

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.AppGlobals
import app.data.Resource
import app.base.BaseFragment
import app.payments.ButtonConfig
import app.payments.PaymentMethodItem
import app.payments.PaymentMethodSelectListener
import app.repository.PaymentsRepository
import app.norvenex.android.R
import app.norvenex.android.databinding.FragmentPaymentMethodBinding
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.payments.PaymentMethodResponse
import listener.AMSTitleBarListener
import app.toast.ToastHelper
import app.utils.CurrencyFormatter
import app.viewmodel.CheckoutViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class PaymentMethodFragment :
    BaseFragment<FragmentPaymentMethodBinding, PaymentsRepository, CheckoutViewModel>(),
    AMSTitleBarListener, PaymentMethodSelectListener {

    /**
     * Holds every fetched gateway response, enabled or not. onPaymentMethodSelected uses it as the
     * lookup table that turns a displayed item back into the full response.
     */
    private val paymentMethods = ArrayList<PaymentMethodResponse>()
    private var selectedMethod: PaymentMethodResponse? = null


    override fun onRefresh() {}

    override fun onLeftButtonClick(event: AMSTitleBar.LeftButton) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onSearchTextChanged(query: String) {}

    override fun onRightButtonClick(event: AMSTitleBar.RightButton) {}

    override fun getFragmentApplication(): Application =
        requireActivity().application

    /**
     * Matches by id against the fetched responses; if several share an id, the last one wins. If
     * selectedMethod is still null after the loop, the continue button shakes instead of
     * navigating.
     */
    override fun onPaymentMethodSelected(paymentMethod: PaymentMethodItem) {
        for (i in paymentMethods) if (i.id == paymentMethod.id) selectedMethod = i

        if (selectedMethod == null) {
            val shake: Animation =
               AnimationUtils.loadAnimation(requireContext(), R.anim.error_animation)
            binding.btnCheckout.startAnimation(shake)
        } else {
            ApiData.getInstance().savePaymentResponse(requireContext(), selectedMethod!!)
            navigateTo(OrderReviewFragment())
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentPaymentMethodBinding {
        return FragmentPaymentMethodBinding.inflate(inflater, group, false)
    }

    override fun createPresenter(): PaymentsRepository {
        return PaymentsRepository(androidx.databinding.ApiServiceFactory.create(apiClient))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.amsTitleBar.setTitleBarListener(this)
        binding.amsTitleBar.setTitleBarHeading(binding.amsTitleBar.resources.getString(R.string.paymentopt))
        binding.paymentMethodsComposeView.setListener(this)
        // The saved shipping method is appended as method_id:id. For example, method_id flat_rate
        // with id 3 gives apiUrl?shipping_method=flat_rate:3.
        val apiUrl =
           ApiData.getInstance().getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_payment_gateways?.apiUrl!!
        val shippingResponse = ApiData.getInstance().loadShippingMethod(requireContext())
        val url =
           apiUrl + "?" + "shipping_method=${shippingResponse?.method_id}" + ":" + shippingResponse?.id

        viewModel.fetchPaymentMethods(url)
        // Failure and every other state show a retry toast. Only Success hides the progress bar.
        viewModel.paymentMethods.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Failure -> ToastHelper.makeToast(
                    requireContext(),
                    "Please try again later!"
                ).show()

                is Resource.Success<List<PaymentMethodResponse>> -> {
                    binding.progressBar.visibility = View.GONE
                    paymentMethods.addAll(it.data)
                    // only enabled gateways are offered to the user
                    val paymentMethodList = ArrayList<PaymentMethodItem>()
                    for (method in it.data) {
                        val item = PaymentMethodItem()
                        item.id = method.id.toString()
                        // Titles pass through decodeHtmlEntities before display.
                        item.title = CurrencyFormatter.decodeHtmlEntities(method.title)
                        // enabled is compared with true, so a null flag hides the gateway just as
                        // false does. Disabled entries are still added to paymentMethods above.
                        if (method.enabled == true) {
                            paymentMethodList.add(item)
                        }
                    }
                    val config = ButtonConfig()
                    // The background colour stays null when any link in the theme chain is
                    // missing. The text colour takes the first entry of the colour spec and keeps
                    // ButtonConfig's default when that list is null or empty.
                    config.buttonBgColor =
                       AppGlobals.defaultData?.theme?.base_style?.button_color_object?.app_data?.let {
                            AppGlobals.colorSpec(it)
                        }
                    AppGlobals.defaultData?.theme?.base_style?.button_text_color_object?.let { textColorObject ->
                        val colors = AppGlobals.colorSpec(textColorObject.app_data).colors
                        if (!colors.isNullOrEmpty()) {
                            config.buttonTextColor = colors.first()
                        }
                    }
                    config.buttonText = resources.getString(R.string.continue_)

                    binding.paymentMethodsComposeView.setPaymentMethods(paymentMethodList, config)
                }

                else -> {
                    ToastHelper.makeToast(requireContext(), "Please try again later!").show()
                }
            }
        }
    }

    fun onReady() {}
    override fun getViewModelClass(): Class<CheckoutViewModel> =
        CheckoutViewModel::class.java
}
