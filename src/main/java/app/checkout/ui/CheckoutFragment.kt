/*
 * Runs the checkout screen. When the view is created, it fetches the store's default data again;
 * once that result arrives, it loads the checkout field definitions and builds their widgets.
 * Sign-in state flows through loginState, which LoginStateObserver watches, and updateLoginViews,
 * updateUserViews and updateBadge are the public hooks for refreshing the screen. Continue goes to
 * ViewClickListener kind 0. A successful registration reported through viewModel.loginResult saves
 * the login, raises loginState and presses Continue again, so checkout proceeds without a second
 * tap.
 */
package app.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.BaseFragment
import app.base.ViewModelFactory
import app.data.Resource
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.checkoutFields.CheckoutFieldData
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.network.models.login.LoginData
import app.norvenex.android.network.models.userProfile.UserProfileData
import app.norvenex.android.ui.activities.HomeActivity
import app.repository.AccountRepository
import app.repository.AdditionalFieldRepository
import app.repository.FieldEditorRepository
import app.toast.ToastHelper
import app.viewmodel.AdditionalFieldViewModel
import app.viewmodel.CartViewModel
import app.viewmodel.CustomFieldsLoader
import app.viewmodel.DashboardViewModel
import app.viewmodel.FieldEditorViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import config.AppConstants
import databinding.FragmentCheckoutBinding
import kotlinx.coroutines.launch
import listener.AMSTitleBarListener
import java.util.Locale

/**
 * The checkout step: the store's default data fetched again (SaveResultObserver), the addresses
 * and the order total, the store's own checkout fields, and "create account" (required of a
 * shopper who is not signed in: the store takes orders of its customers). Continue
 * (ViewClickListener kind 0) saves the fields and registers the shopper if asked, then goes on.
 */
class CheckoutFragment : BaseFragment<FragmentCheckoutBinding, AdditionalFieldRepository, AdditionalFieldViewModel>(), AMSTitleBarListener {

    /**
     * Read from ApiData in onViewCreated before anything uses it, then replaced once the refreshed
     * default data comes back.
     */
    lateinit var defaultData: DefaultData
    /**
     * Null until the checkout fields load; it holds the field objects whose userInput the built
     * widgets fill.
     */
    var checkoutFieldData: CheckoutFieldData? = null
    /**
     * Read at view creation to seed loginState; updateLoginViews decides from it whether the
     * create-account box shows.
     */
    var isLoggedIn = false
    var loginData: LoginData? = null
    var userInfo: UserProfileData? = null
    /**
     * Follows the create-account box through its listener; updateLoginViews clears it once the
     * shopper is signed in.
     */
    var createAccountSelected = false
    /**
     * Set by updateLoginViews to true exactly while the shopper is not signed in.
     */
    var createAccountRequired = false

    /** What the order costs: the cart less coupons and points, plus shipping. */
    var orderTotal = 0f

    /** Raised when the shopper's sign-in changes here (an account was created). */
    val loginState = MutableLiveData<Boolean>()
    /**
     * Scoped to the activity, so this is the same cart view model instance other screens of the
     * activity get.
     */
    private val cartViewModel: CartViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentCheckoutBinding.inflate(inflater, container, false)

    override fun createPresenter() = AdditionalFieldRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    override fun getViewModelClass() = AdditionalFieldViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        binding.titleBar.setTitleBarHeading(getString(R.string.checkout))
        binding.titleBar.setTitleBarListener(this)
        // The listener is attached before updateLoginViews can tick the box, so that method's
        // programmatic check also sets createAccountSelected: for a signed-out shopper the box
        // becomes checked and this flag becomes true.
        binding.cbCreateAccount.setOnCheckedChangeListener { _, checked -> createAccountSelected = checked }
        binding.btnContinue.setOnClickListener(ViewClickListener(this, 0))
        // Assigning the value after observing makes the observer run once at the start with the
        // current sign-in state.
        loginState.observe(viewLifecycleOwner, LoginStateObserver(this))
        loginState.value = isLoggedIn
        viewModel.loginResult.observe(viewLifecycleOwner) {
            // The result is reset to null once handled, so a null means it was already handled;
            // this stops a re-attached observer from acting on the same result twice.
            if (it == null) return@observe
            binding.progressBar.visibility = View.GONE
            viewModel.loginResult.value = null
            if (it is Resource.Success) {
                ApiData.getInstance().saveLoginData(requireContext(), it.data)
                loginState.value = true
                // Pressing Continue again resumes the checkout now that the shopper is signed in,
                // without another tap.
                binding.btnContinue.performClick()
            } else if (it is Resource.Failure) {
                // Falls back to a generic message when the error has no body or no message.
                ToastHelper.error(requireContext(), it.errorBody?.message ?: getString(R.string.plsTry)).show()
            }
        }
        val api = androidx.databinding.ApiServiceFactory.create(apiClient)
        // A DashboardViewModel scoped to this fragment is used here only to fetch the default data
        // again.
        val store = ViewModelProvider(this, ViewModelFactory(requireActivity().application, AccountRepository(api)))[DashboardViewModel::class.java]
        // The checkout fields load only after this result, because their URL is read from
        // defaultData.api_version_info.
        store.defaultData.observe(viewLifecycleOwner, SaveResultObserver(this) {
            defaultData = ApiData.getInstance().getDefaultData(requireContext())
            loadCheckoutFields(ViewModelProvider(this, ViewModelFactory(requireActivity().application, FieldEditorRepository(api)))[FieldEditorViewModel::class.java])
        })
        // A fixed path on the base URL is used, since the default data that would hold the URL is
        // what is being fetched.
        store.loadDefaultData(AppConstants.baseUrl + "/api/wc/default")
    }

    private fun loadCheckoutFields(fields: FieldEditorViewModel) {
        fields.checkoutFields.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                checkoutFieldData = it.data
                // The container is cleared first because CheckoutFieldsBuilder only appends;
                // without this, a second success would show every field twice.
                binding.llCheckoutFields.removeAllViews()
                // Billing, shipping and additional fields go through one build call in that order,
                // and a missing group counts as empty.
                CheckoutFieldsBuilder.build(binding.llCheckoutFields,
                    it.data.checkout_billing_fields.orEmpty() + it.data.checkout_shipping_fields.orEmpty() + it.data.checkout_additional_fields.orEmpty())
            }
        }
        // The load runs in the field view model's scope, and an empty URL is passed when the
        // checkout-fields endpoint is missing.
        fields.viewModelScope.launch {
            CustomFieldsLoader(fields, defaultData.api_version_info?.api_ams_wc_get_checkout_fields?.apiUrl ?: "").run()
        }
    }

    /** "Create account" is offered (and needed) only while the shopper is not signed in. */
    fun updateLoginViews() {
        // For a signed-out shopper, creating an account is required and the box is shown checked
        // and disabled, so it cannot be unticked. For a signed-in shopper, the box is hidden and
        // createAccountSelected is cleared.
        createAccountRequired = !isLoggedIn
        binding.cbCreateAccount.visibility = if (isLoggedIn) View.GONE else View.VISIBLE
        binding.cbCreateAccount.isChecked = !isLoggedIn
        binding.cbCreateAccount.isEnabled = false
        if (isLoggedIn) createAccountSelected = false
    }

    /** The billing and shipping addresses the order goes with, and its total. */
    fun updateUserViews() {
        val context = requireContext()
        // Saved addresses come first and the signed-in profile's are the fallback; missing parts
        // are left out of the joined line.
        val billing = ApiData.getInstance().getBilling(context) ?: userInfo?.billing
        val shipping = ApiData.getInstance().getShipping(context) ?: userInfo?.shipping
        val method = ApiData.getInstance().loadShippingMethod(context)
        binding.tvAddresses.text = getString(R.string.checkout_addresses,
            listOfNotNull(billing?.first_name, billing?.last_name, billing?.address_1, billing?.city, billing?.country).joinToString(" "),
            listOfNotNull(shipping?.first_name, shipping?.last_name, shipping?.address_1, shipping?.city, shipping?.country).joinToString(" "),
            method?.title ?: "")
        // Cost and tax arrive as strings, and a missing or unparsable one counts as 0; for
        // example, cost "5" and tax "0.5" add 5.5.
        val shippingCost = (method?.cost?.toDoubleOrNull() ?: 0.0) + (method?.tax?.toDoubleOrNull() ?: 0.0)
        // If cartTotal gives 20.0 and shipping adds 5.5, orderTotal is 25.5 and shows as "25.50".
        orderTotal = (ProductsFragment.cartTotal(ApiData.getInstance().getCartItems(context), cartViewModel) + shippingCost).toFloat()
        // The English locale keeps the decimal separator a dot whatever the device's language.
        binding.tvOrderTotal.text = getString(R.string.order_total, String.format(Locale.ENGLISH, "%.2f", orderTotal))
    }

    /**
     * The badge shows the number of entries in the saved cart list.
     */
    fun updateBadge() {
        (activity as? HomeActivity)?.updateCartBadge(ApiData.getInstance().getCartItems(requireContext()).size.toString())
    }

    /** Opens [fragment] over checkout (Back returns here). */
    fun addFragment(fragment: Fragment) {
        (requireActivity() as HomeActivity).openFragment(fragment)
    }

    /** Leaves checkout for [fragment] (the home screen when the store cannot be reached), dropping the checkout screens. */
    fun openFragment(fragment: Fragment) {
        (requireActivity() as HomeActivity).resetNavigation()
        (requireActivity() as HomeActivity).openFragment(fragment, false)
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        (requireActivity() as HomeActivity).handleTitleBarAction(leftButton, this)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {}
}
