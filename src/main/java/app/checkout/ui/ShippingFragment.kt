package app.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.base.BaseFragment
import app.feedback.FeedbackCallback
import app.feedback.FeedbackDetails
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.countries.CountryDataItem
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.network.models.order.ProductItems
import app.norvenex.android.network.models.shipping.ShippingMethodModel
import app.norvenex.android.network.models.shipping.ShippingMethodResponse
import app.norvenex.android.network.models.userProfile.Shipping
import app.norvenex.android.ui.activities.HomeActivity
import app.repository.ShippingRepository
import app.viewmodel.CheckoutAddressViewModel
import app.viewmodel.ShippingUpdater
import app.viewmodel.ShippingViewModel
import bindings.ShippingBinding
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.launch
import listener.AMSTitleBarListener

/**
 * The shipping step: the address form (ShippingSelectionContent), then the store's shipping
 * methods to that address (ShippingObserver); the method picked is stored and checkout goes on.
 */
class ShippingFragment : BaseFragment<ShippingBinding, ShippingRepository, ShippingViewModel>(), FeedbackCallback, AMSTitleBarListener {

    /** The form's start values and the shopper's address, shared with the billing step. */
    val checkoutViewModel: CheckoutAddressViewModel by activityViewModels()
    /**
     * This is set in onViewCreated. submitShippingAddress reads it, so it must not run before
     * that.
     */
    lateinit var defaultData: DefaultData
    var mainCountriesList = ArrayList<CountryDataItem>()
    /**
     * onFeedbackSubmitted looks the picked method up in this list by id.
     */
    val shippingMethods: MutableList<ShippingMethodResponse> = ArrayList()

    /** The store lets the order go to another address than the billing one. */
    var showShipToDifferent = true
    var shipToDifferentAddress = true

    /** A signed-in shopper may keep the address as the profile's. */
    var showSetDefault = false
    var isDefaultAddress = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ShippingBinding.inflate(inflater, container, false)

    override fun createPresenter() = ShippingRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    override fun getViewModelClass() = ShippingViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        defaultData = ApiData.getInstance().getDefaultData(context)
        mainCountriesList = ApiData.getInstance().getCountries(context)
        // When the store forces shipping to the billing address, the choice to ship elsewhere is
        // not offered.
        showShipToDifferent = !ApiData.getInstance().forceShipToBillingAddress
        // Saving as the profile's address is offered only while login data is stored.
        showSetDefault = ApiData.getInstance().getLoginData(context) != null
        binding.titleBar.setTitleBarHeading(getString(R.string.shipping))
        binding.titleBar.setTitleBarListener(this)
        binding.shippingOptions.setListener(this)
        viewModel.shippingMethods.observe(viewLifecycleOwner, ShippingObserver(this))
        binding.composeView.setContent { ShippingSelectionContent(this).Content() }
    }

    /**
     * The form's address (country and state by name): stored as the shipping address (the billing
     * one when the order is not shipped elsewhere), kept as the profile's if asked, and the
     * shipping methods to it are fetched.
     */
    fun submitShippingAddress(firstName: String, lastName: String, country: String, address1: String, city: String,
                              state: String, postcode: String, company: String, address2: String) {
        val context = requireContext()
        // The country is matched by name, ignoring case and surrounding spaces. A name that
        // matches no country is sent as typed, trimmed.
        val match = mainCountriesList.firstOrNull { it.name.equals(country.trim(), true) }
        val countryCode = match?.code ?: country.trim()
        // States are looked up only within the matched country. Otherwise the state goes as typed,
        // trimmed.
        val stateCode = match?.states?.firstOrNull { it.name.equals(state.trim(), true) }?.code ?: state.trim()
        // The stored billing address comes first, then the profile's.
        val billing = ApiData.getInstance().getBilling(context) ?: checkoutViewModel.profile?.billing
        // The typed form is used when the order ships elsewhere, and also when no billing address
        // is known, even if shipping to billing was chosen.
        val shipping = if (shipToDifferentAddress || billing == null) {
            Shipping(address2.trim(), city.trim(), postcode.trim(), company.trim(), address1.trim(), firstName.trim(), lastName.trim(), countryCode, stateCode)
        } else {
            Shipping(billing.address_2, billing.city, billing.postcode, billing.company, billing.address_1, billing.first_name, billing.last_name, billing.country, billing.state, billing.phone)
        }
        ApiData.getInstance().saveShipping(context, shipping)
        val api = defaultData.api_version_info
        val login = ApiData.getInstance().getLoginData(context)
        // The profile is updated only when that was offered, ticked, and a login is stored. The
        // token is the type and the access token joined by a space.
        if (showSetDefault && isDefaultAddress && login != null) {
            val token = "${login.token_type} ${login.access_token}"
            // This runs in the view model's scope and apart from the method fetch below, which
            // does not wait for it.
            viewModel.viewModelScope.launch {
                ShippingUpdater(viewModel, api?.api_ams_wc_get_user_profile?.apiUrl ?: "", token, hashMapOf("shipping" to shipping)).run()
            }
        }
        val lines = ApiData.getInstance().getCartItems(context).map {
            // The cart keeps the quantity as text. Text that is not a whole number is sent as 0.
            ProductItems(it.id.toString(), it.quantity.toIntOrNull() ?: 0, it.variationId)
        }
        binding.progressBar.visibility = View.VISIBLE
        viewModel.submitShipping(
            api?.api_ams_wc_get_shipping_methods?.apiUrl ?: "",
            ShippingMethodModel(shipping.country, shipping.state, shipping.postcode, shipping.city, lines)
        )
    }

    /** A shipping method was picked (its id is the option's title): stored, and on to checkout. */
    override fun onFeedbackSubmitted(details: FeedbackDetails) {
        // An id matching no method does nothing. With duplicate ids, the last one wins.
        val method = shippingMethods.lastOrNull { it.id == details.title } ?: return
        ApiData.getInstance().saveShippingMethod(requireContext(), method)
        (requireActivity() as HomeActivity).openFragment(CheckoutFragment())
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        (requireActivity() as HomeActivity).handleTitleBarAction(leftButton, this)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {}
}
