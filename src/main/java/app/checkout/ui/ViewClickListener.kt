/*
 * Handles clicks for checkout, account, login and library views through one View.OnClickListener
 * selected by kind, casting target to the type each kind expects. The checkout branch is the
 * largest: it hides the keyboard and stores custom field input in shared preferences as JSON. It
 * then either registers a new customer, opens native payment or order review, or opens web
 * checkout. Other branches open the profile for a logged-in user, start web sign-in with a
 * LoginService, or forward the click to a settings, side-menu or title-bar listener.
 */
package app.checkout.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.checkoutFields.MetaDataField
import app.norvenex.android.network.models.userProfile.Billing
import app.norvenex.android.services.LoginService
import app.norvenex.android.ui.activities.AuthActivity

import com.appmysite.baselibrary.settings.AMSSettingView
import com.appmysite.baselibrary.sidemenu.AMSSideMenuView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson

import config.AppConstants
import prefs.PrefsHelper
import app.utils.AppUtils
import androidx.lifecycle.viewModelScope
import app.viewmodel.RegisterUserAction
import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.HashMap

class ViewClickListener(val target: Any?, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
        0 -> {
            val fragment = target as CheckoutFragment

            // The keyboard is hidden only when the fragment has a view and is attached to an
            // activity; otherwise this step is skipped silently.
            val view = fragment.view
            if (view != null) {
                val context: Context? = fragment.activity
                if (context != null) {
                    val inputMethodManager = context.getSystemService("input_method") as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }

            // Custom (non-default) enabled fields are stored as meta data
            val list = ArrayList<MetaDataField>()
            // Billing, shipping and additional field lists are scanned in that order, and a null
            // list is skipped. Missing names or inputs are stored as empty strings; for example,
            // an enabled custom billing field named "gift_note" with input "Hi" becomes
            // MetaDataField("gift_note", "Hi").
            val checkoutFieldData = fragment.checkoutFieldData
            if (checkoutFieldData != null) {
                checkoutFieldData.checkout_billing_fields?.let { fieldList ->
                    for (customCheckoutField in fieldList) {
                        if (customCheckoutField.enabled && !customCheckoutField.isDefaultField()) {
                            list.add(
                                MetaDataField(
                                    customCheckoutField.field_name ?: "",
                                    customCheckoutField.userInput ?: "",
                                ),
                            )
                        }
                    }
                }
                checkoutFieldData.checkout_shipping_fields?.let { fieldList ->
                    for (customCheckoutField in fieldList) {
                        if ((customCheckoutField.enabled) && !(customCheckoutField
                                .isDefaultField())
                        ) {
                            list.add(
                                MetaDataField(
                                    customCheckoutField.field_name ?: "",
                                    customCheckoutField.userInput ?: "",
                                ),
                            )
                        }
                    }
                }
                checkoutFieldData.checkout_additional_fields?.let { fieldList ->
                    for (customCheckoutField in fieldList) {
                        if ((customCheckoutField.enabled) && !(customCheckoutField
                                .isDefaultField())
                        ) {
                            list.add(
                                MetaDataField(
                                    customCheckoutField.field_name ?: "",
                                    customCheckoutField.userInput ?: "",
                                ),
                            )
                        }
                    }
                }
            }
            // ApiData.instance is created here if absent, and the same null check repeats before
            // each getInstance call below.
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            // The list is saved even when it is empty, which Gson writes as [].
            PrefsHelper.putString(
                fragment.requireContext(),
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE,
                "saved_checkout_fields",
                Gson().toJson(list),
            )

            // Creating an account takes priority over payment: when it is selected or required,
            // neither payment nor web checkout is opened here.
            if (fragment.createAccountSelected || fragment.createAccountRequired) {
                if (ApiData.instance == null) {
                    ApiData.instance = ApiData()
                }
                val context = fragment.requireContext()

                val billing: Billing? = ApiData.getInstance().getBilling(context)
                // Without saved billing details, nothing more happens on this click: no progress
                // bar and no registration.
                if (billing != null) {
                    val binding = fragment.binding
                    binding.progressBar.visibility = View.VISIBLE

                    // register the customer with the saved billing details
                    val viewModel = fragment.viewModel
                    // The !! throws NullPointerException if the defaults lack a register endpoint,
                    // before any request starts.
                    val apiUrl = fragment.defaultData.api_version_info
                        ?.api_ams_wc_register
                        ?.apiUrl!!

                    // The request body takes the email and names from billing and sends empty
                    // password, phone and social fields with register_type "0"; the full Billing
                    // object goes along under billing.
                    val map = HashMap<String, Any>()
                    map["email"] = billing.email
                    map["password"] = ""
                    map["first_name"] = billing.first_name
                    map["last_name"] = billing.last_name
                    map["register_type"] = "0"
                    map["social_access_token"] = ""
                    map["social_id"] = ""
                    map["phone"] = ""
                    map["billing"] = billing

                    if (ApiData.instance == null) {
                        ApiData.instance = ApiData()
                    }
                    val shippingContext = fragment.requireContext()
                    val shipping = ApiData.getInstance().getShipping(shippingContext)
                    // Shipping is added only when saved details exist; otherwise the key is left
                    // out of the map.
                    if (shipping != null) {
                        map["shipping"] = shipping
                    }

                    // Registration runs in the view model's scope, so it is tied to the view
                    // model's lifetime rather than to this click.
                    viewModel.viewModelScope.launch { RegisterUserAction(viewModel, apiUrl, map).run() }
                }
            } else if (AppUtils.nativeCheckoutEnabled) {
                // Exact float comparison: only a total of exactly 0.0 skips payment; 0.001 still
                // goes to PaymentMethodFragment.
                val isFree = 0.0f == fragment.orderTotal
                if (isFree) {
                    // For a free order the payment step is skipped, and the order review opens
                    // with order_status "processing".
                    val orderStatusFragment = OrderReviewFragment()

                    val bundle = Bundle()
                    bundle.putString("order_status", "processing")
                    orderStatusFragment.arguments = bundle

                    fragment.addFragment(orderStatusFragment)
                } else {
                    val paymentFragment = PaymentMethodFragment()
                    fragment.addFragment(paymentFragment)
                }
            } else {
                // With native checkout off, payment happens in the web checkout screen.
                val webViewCheckoutFragment = PaymentWebFragment()
                fragment.addFragment(webViewCheckoutFragment)
            }

            return Unit
        }
        1 -> {
            val fragment = target as AccountFragment

            val context = fragment.requireContext()
            // The login state comes from the isLoggedIn flag in CMS_SHARED_PREFERENCES, which is
            // false when absent; when the user is not logged in, the click does nothing.
            val isLoggedIn = context
                .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getBoolean("isLoggedIn", false)
            if (isLoggedIn) {
                // The user's profile: the profile form, filled from the stored profile
                ProfileLaunchAction(fragment.loggedIn, fragment.userProfile, fragment).invoke()
            }
            return Unit
        }
        2 -> {
            val fragment: Fragment = target as fragments.LoginFragment

            // The device's ANDROID_ID is sent as the deviceid query parameter of the web sign-in
            // URL.
            val deviceId = Settings.Secure.getString(
                fragment.requireActivity().getContentResolver(),
                "android_id",
            )

            val context = fragment.requireContext()
            AppUtils.openUrl(context, session.AuthSession.webAppUrl + "sign-in?deviceid=" + deviceId)

            val authActivity = fragment.requireActivity() as AuthActivity
            val intent = Intent(
                authActivity,
                LoginService::class.java,
            )
            // LoginService is started as a foreground service after the browser is opened.
            authActivity.startForegroundService(intent)

            return Unit
        }
        3 -> {
            val settingView = target as AMSSettingView
            // A null listener is ignored, so these clicks do nothing until the library view has
            // one set.
            settingView.listener?.onButtonClick()

            return Unit
        }
        4 -> {
            val sideMenuView = target as AMSSideMenuView

            sideMenuView.listener?.onMenuButtonClick()
            return Unit
        }
        else -> {
            val titleBar = target as AMSTitleBar
            // Exceptions from the wish handler are printed rather than propagated out of the
            // click.
            try {
                titleBar.listener?.onRightButtonClick(AMSTitleBar.RightButton.WISH)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return Unit
        }
    }

    }
}
