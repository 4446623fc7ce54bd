package app.checkout.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.t_2
import androidx.fragment.app.Fragment
import app.norvenex.android.R
import app.norvenex.android.idleUntil
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.cart.CartProductItem
import app.norvenex.android.network.models.countries.CountryData
import app.norvenex.android.network.models.login.LoginData
import app.norvenex.android.network.models.settings.SettingsData
import app.norvenex.android.network.models.shipping.ShippingMethodResponse
import app.norvenex.android.network.models.userProfile.Billing
import app.norvenex.android.network.models.userProfile.Shipping
import app.norvenex.android.ui.activities.HomeActivity
import base.BasePresenter
import com.google.gson.Gson
import config.AppConstants
import kotlinx.coroutines.runBlocking
import network.ApiService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** The shop as the checkout tests start it: the server's default data stored, home shown. */
class Shop(private val base: String) {
    val context = RuntimeEnvironment.getApplication()
    private val api = ApiService.getClient()
    private val data = ApiData.getInstance()
    lateinit var activity: HomeActivity

    init {
        t_2.h = null
        AppConstants.shouldLoadDefaultData = false
        data.saveDefaultData(context, URL("$base/api/wc/default").readText())
        data.saveSettingsData(context, Gson().fromJson(URL("$base/api/wc/get_settings").readText(), SettingsData::class.java))
        data.saveCountries(context, Gson().fromJson(URL("$base/api/wc/get_all_countries").readText(), CountryData::class.java))
    }

    /** Sam's address (San Francisco) as the billing and shipping address, and [method] (flat rate) to ship with. */
    fun address(email: String = "sam@shopper.example", method: ShippingMethodResponse = ShippingMethodResponse("1", "Flat rate", "flat_rate", "5.00")) = apply {
        data.saveBilling(context, Billing("1 Market St", "", "San Francisco", "", "US", email, "Sam", "Shopper", "5550100", "94105", "CA"))
        data.saveShipping(context, Shipping("", "San Francisco", "94105", "", "1 Market St", "Sam", "Shopper", "US", "CA"))
        data.saveShippingMethod(context, method)
    }

    fun start(): Shop = apply { activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get() }

    /** Puts [quantity] of product [id] in the cart, as the server gives it. */
    fun addToCart(id: Int, quantity: Int = 1) = apply {
        val product = runBlocking { api.getProductDetails("$base/api/wc/get_product_details/$id", BasePresenter().getHeaders()) }
        data.addToCart(context, CartProductItem().apply {
            this.id = id; name = product.name; price = product.price; this.quantity = "$quantity"; value = product; originalProduct = product
            oldPrice = if (product.on_sale) product.regular_price ?: "" else ""
        })
    }

    /** Signs Sam in: his token and profile stored as the sign-in screen stores them. */
    fun signIn() = apply {
        data.saveLoginData(context, LoginData("Bearer", "shopper-token"))
        val profile = runBlocking { api.getUserProfile("$base/api/wc/get_user_profile", BasePresenter().getHeaders("Bearer shopper-token")) }
        data.saveUserProfile(context, Gson().toJson(profile))
    }

    /** Opens [fragment] in the home screen and waits until it is shown. */
    fun <T : Fragment> open(fragment: T): T {
        activity.openFragment(fragment)
        idleUntil { fragment.isResumed }
        return fragment
    }

    fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.home_container)

    inline fun <reified T : Fragment> waitFor(): T {
        idleUntil { shown() is T }
        return shown() as T
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The first view under [root] with this content description (or text). */
    fun find(root: View, label: String): View? {
        if (root.contentDescription == label || (root as? TextView)?.text?.toString() == label) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), label)?.let { return it }
        return null
    }

    fun tap(root: View, label: String) = find(root, label)!!.performClick()
}
