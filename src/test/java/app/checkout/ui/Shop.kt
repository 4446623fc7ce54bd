package app.checkout.ui

import androidx.fragment.app.Fragment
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
import kotlinx.coroutines.runBlocking
import network.ApiService
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** The shop as the checkout tests start it: the server's settings and countries stored, home shown. */
class Shop(private val base: String) {
    /**
     * Everything in init runs when Shop is constructed, before address(), start() or any cart
     * call.
     */
    val context = RuntimeEnvironment.getApplication()
    private val api = ApiService.getClient()
    private val data = ApiData.getInstance()
    /**
     * start() is the only thing that sets this. Calling open, shown or waitFor before start()
     * throws.
     */
    lateinit var activity: HomeActivity

    init {
        // readText blocks until the server answers, so both settings and countries are stored
        // before the constructor returns.
        data.saveSettingsData(context, Gson().fromJson(URL("$base/api/wc/get_settings").readText(), SettingsData::class.java))
        data.saveCountries(context, Gson().fromJson(URL("$base/api/wc/get_all_countries").readText(), CountryData::class.java))
    }

    /** Sam's address (San Francisco) as the billing and shipping address, and [method] (flat rate) to ship with. */
    fun address(email: String = "sam@shopper.example", method: ShippingMethodResponse = ShippingMethodResponse("1", "Flat rate", "flat_rate", "5.00")) = apply {
        // Billing and shipping share street, city, zip, state and country, so the two addresses
        // agree.
        data.saveBilling(context, Billing("1 Market St", "", "San Francisco", "", "US", email, "Sam", "Shopper", "5550100", "94105", "CA"))
        data.saveShipping(context, Shipping("", "San Francisco", "94105", "", "1 Market St", "Sam", "Shopper", "US", "CA"))
        data.saveShippingMethod(context, method)
    }

    /** Opens home on the server's default data. */
    fun start(): Shop = apply { activity = homeOn(base, online = false) }

    /** Puts [quantity] of product [id] (its [variation], if any) in the cart, as the server gives it. */
    fun addToCart(id: Int, quantity: Int = 1, variation: String = "") = apply {
        // The product is fetched synchronously, so the cart entry holds the server's name and
        // price.
        val product = runBlocking { api.getProductDetails("$base/api/wc/get_product_details/$id", BasePresenter().getHeaders()) }
        data.addToCart(context, CartProductItem().apply {
            // Quantity is stored as text, so 2 becomes "2". An empty variation means the plain
            // product.
            this.id = id; variationId = variation; name = product.name; price = product.price; this.quantity = "$quantity"; value = product; originalProduct = product
            // The old price is set only for a product on sale. It is empty when the product is not
            // on sale or has no regular price.
            oldPrice = if (product.on_sale) product.regular_price ?: "" else ""
        })
    }

    /** Signs Sam in: his token and profile stored as the sign-in screen stores them. */
    fun signIn() = apply {
        data.saveLoginData(context, LoginData("Bearer", "shopper-token"))
        // The header token is the one just stored in LoginData, so the profile comes from the
        // signed-in user.
        val profile = runBlocking { api.getUserProfile("$base/api/wc/get_user_profile", BasePresenter().getHeaders("Bearer shopper-token")) }
        // The profile is stored as a JSON string.
        data.saveUserProfile(context, Gson().toJson(profile))
    }

    /** Opens [fragment] in the home screen and waits until it is shown. */
    fun <T : Fragment> open(fragment: T): T = activity.open(fragment)

    fun shown(): Fragment? = activity.shown()

    inline fun <reified T : Fragment> waitFor(): T = activity.screen()

    /**
     * This is null when no toast has been shown.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
}
