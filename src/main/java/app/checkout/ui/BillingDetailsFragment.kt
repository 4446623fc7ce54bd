/*
 * Shows the billing address form inside a Compose view and turns its submission into either a
 * profile update on the server or a local save followed by navigation. onViewCreated reads the
 * screen flags from the arguments and cached store, settings, login and country data from the
 * ApiData singleton, then hands the fragment itself to the form. updateUserProfile starts the
 * request, and the billingDetails observer finishes it by caching the returned profile, flagging
 * the shared checkout view model and handing control back to HomeActivity. saveAddressAndNavigate
 * instead stores the address locally and moves on to shipping or checkout.
 */
package app.checkout.ui

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.data.Resource
import app.base.BaseFragment
import base.BasePresenter
import bindings.ComposeRelativeBinding
import app.repository.OrderRepository
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.countries.CountryDataItem
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.network.models.login.LoginData
import app.norvenex.android.network.models.settings.SettingsData
import app.norvenex.android.network.models.userProfile.Billing
import app.norvenex.android.network.models.userProfile.Shipping
import app.norvenex.android.ui.activities.HomeActivity
import listener.AMSTitleBarListener
import app.toast.ToastHelper
import app.viewmodel.BillingViewModel
import app.viewmodel.CheckoutAddressViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson

/**
 * BaseFragment is parameterised with BillingViewModel, the same class getViewModelClass returns.
 */
class BillingDetailsFragment : BaseFragment<ViewBinding, BasePresenter, BillingViewModel>() {

    /**
     * Scoped to the activity, so profileUpdated and isSaving set here are visible to other
     * fragments of the same activity that use this view model class.
     */
    private val checkoutViewModel: CheckoutAddressViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated; updateUserProfile reads the profile URL from it, so it must not
     * run before the view is created.
     */
    lateinit var defaultData: DefaultData
    var settingsData: SettingsData? = null
    var loginData: LoginData? = null
    var countries: ArrayList<CountryDataItem>? = null
    /**
     * These flags are filled from the arguments in onViewCreated, each defaulting to false when
     * absent; fromCartScreen is passed on to the next screen.
     */
    var fromCartScreen = false
    var updateProfileInCheckout = false
    var radioDefaultSelection = false
    var isEditAddress = false

    override fun createPresenter(): BasePresenter {
        return OrderRepository(androidx.databinding.ApiServiceFactory.create(apiClient))
    }

    override fun getViewModelClass(): Class<BillingViewModel> {
        return BillingViewModel::class.java
    }

    override fun getFragmentApplication(): Application {
        return requireActivity().application
    }

    /**
     * Always a ComposeRelativeBinding, which is why every cast of binding in this class succeeds.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ComposeRelativeBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments all four flags keep their false defaults.
        arguments?.apply {
            fromCartScreen = getBoolean("from_cart_screen", false)
            updateProfileInCheckout = getBoolean("update_profile_in_checkout", false)
            radioDefaultSelection = getBoolean("radio_default_selection", false)
            isEditAddress = getBoolean("is_edit_address", false)
        }

        // Creates the shared instance on first use; the same check precedes each later ApiData
        // access.
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        defaultData = ApiData.instance!!.getDefaultData(requireContext())
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        settingsData = ApiData.instance!!.getSettingsData(requireContext())
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        loginData = ApiData.instance!!.getLoginData(requireContext())

        // Back presses go to HomeActivity.handleTitleBarAction along with this fragment; the right
        // button does nothing.
        val titleBar = (binding as ComposeRelativeBinding).titleBar
        titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        titleBar.setTitleBarHeading(getString(R.string.billing))
        titleBar.setTitleBarListener(object : AMSTitleBarListener {
            override fun onLeftButtonClick(titleBar: AMSTitleBar.LeftButton) {
                (requireActivity() as HomeActivity).handleTitleBarAction(titleBar, this@BillingDetailsFragment)
            }

            override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {}
        })

        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        // A null result passes the nullable cast and leaves countries null.
        countries = ApiData.instance!!.getCountries(
            requireContext()
        ) as ArrayList<CountryDataItem>?
        viewModel.billingDetails.observe(
            viewLifecycleOwner,
            Observer {
                // Observed with viewLifecycleOwner, so results stop arriving once the view is
                // destroyed. Success and Failure both hide the progress bar; loading and other
                // states fall to the empty branch.
                when (it) {
                    is Resource.Success -> {
                        (binding as ComposeRelativeBinding).progressBar3.visibility = View.GONE
                        ToastHelper.success(
                            requireContext(),
                            getString(R.string.profile_update_success),
                            1
                        ).show()
                        if (ApiData.instance == null) {
                            ApiData.instance = ApiData()
                        }
                        // Order matters here: the returned profile is cached as JSON, then
                        // profileUpdated is set, and only then is HomeActivity told checkout is
                        // complete.
                        ApiData.instance!!.saveUserProfile(requireContext(), Gson().toJson(it.data))
                        checkoutViewModel.profileUpdated.value = true
                        (requireActivity() as HomeActivity).onCheckoutComplete(this@BillingDetailsFragment)
                    }
                    is Resource.Failure -> {
                        (binding as ComposeRelativeBinding).progressBar3.visibility = View.GONE
                        ToastHelper.error(requireContext(), it.errorBody?.message.toString()).show()
                    }
                    else -> {}
                }
            })

        (binding as ComposeRelativeBinding).compose.setContent {
            // The form receives the fragment itself, giving it access to the flags, cached data
            // and the two submit methods below.
            BillingFormContent(this@BillingDetailsFragment)
        }
    }

    /**
     * Sends the billing address, plus a shipping copy when shipping is enabled, to the profile
     * endpoint; the separate string fields only fill that copy. Does nothing when no login is
     * cached. The outcome arrives through the billingDetails observer, not as a return value.
     */
    fun updateUserProfile(
        newBilling: Billing,
        billingFirstName: String,
        billingLastName: String,
        billingCompany: String,
        billingCountry: String,
        billingAddress1: String,
        billingAddress2: String,
        billingCity: String,
        billingState: String,
        billingPostcode: String
    ) {
        val loginData = this.loginData
        if (loginData != null) {
            val progressBar = (binding as ComposeRelativeBinding).progressBar3
            progressBar.visibility = View.VISIBLE
            // The endpoint comes from the cached default data's API version info.
            val url =
                defaultData.api_version_info?.api_ams_wc_get_user_profile?.apiUrl!!

            val viewModel = this.viewModel
            // Joins type and token with a space, e.g. token_type Bearer and access_token abc give
            // Bearer abc.
            val token = "${loginData.token_type} ${loginData.access_token}"
            val params = HashMap<String, Any>()
            params["billing"] = newBilling
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            // With shipping enabled, the billing address is sent as the shipping address too
            if (ApiData.instance!!.shippingEnabled) {
                // Positional arguments starting with address2 and ending with state;
                // saveAddressAndNavigate builds its Shipping in the same order.
                params["shipping"] = Shipping(
                    billingAddress2,
                    billingCity,
                    billingPostcode,
                    billingCompany,
                    billingAddress1,
                    billingFirstName,
                    billingLastName,
                    billingCountry,
                    billingState
                )
            }
            viewModel.updateUserProfile(url, token, params)
        }
    }

    /**
     * Local path with no server call: billing is saved first in every case, then the branches
     * decide where to go.
     */
    fun saveAddressAndNavigate(
        billing: Billing,
        firstName: String,
        lastName: String,
        company: String,
        country: String,
        address1: String,
        address2: String,
        city: String,
        state: String,
        postcode: String
    ) {
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        ApiData.instance!!.saveBilling(requireContext(), billing)

        // If the user is editing an existing address
        if (isEditAddress) {
            // In edit mode the shared view model is flagged and control returns through
            // HomeActivity instead of advancing to shipping or checkout.
            checkoutViewModel.isSaving.value = true
            (requireActivity() as HomeActivity).onCheckoutComplete(this)
        } else {
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            if (ApiData.instance!!.shippingEnabled) {
                // The billing address is stored as the shipping address as well
                val shipping = Shipping(
                    address2,
                    city,
                    postcode,
                    company,
                    address1,
                    firstName,
                    lastName,
                    country,
                    state
                )
                if (ApiData.instance == null) {
                    ApiData.instance = ApiData()
                }
                // The shipping copy is stored before ShippingFragment opens.
                ApiData.instance!!.saveShipping(requireContext(), shipping)
                val addressFragment = ShippingFragment()
                addressFragment.arguments = Bundle().apply {
                    // Only fromCartScreen is forwarded; the other flags are not passed on.
                    putBoolean("from_cart_screen", fromCartScreen)
                }
                navigateTo(addressFragment)
            } else {
                // Without shipping, checkout follows billing directly.
                val checkoutFragment = CheckoutFragment()
                checkoutFragment.arguments = Bundle().apply {
                    putBoolean("from_cart_screen", fromCartScreen)
                }
                navigateTo(checkoutFragment)
            }
        }
    }
}
