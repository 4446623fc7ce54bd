package app.norvenex.android.network

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.AppGlobals
import app.norvenex.android.network.models.asyncDashboard.DashboardData
import app.norvenex.android.network.models.asyncDashboard.Value
import app.norvenex.android.network.models.cart.CartProductItem
import app.norvenex.android.network.models.countries.CountryData
import app.norvenex.android.network.models.countries.CountryDataItem
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.network.models.login.LoginData
import app.norvenex.android.network.models.payments.PaymentMethodResponse
import app.norvenex.android.network.models.settings.SettingsData
import app.norvenex.android.network.models.shipping.ShippingMethodResponse
import app.norvenex.android.network.models.userProfile.Billing
import app.norvenex.android.network.models.userProfile.Shipping
import app.norvenex.android.network.models.userProfile.UserProfileData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

/**
 * The app's stored data, kept as JSON in the SharedPreferences CMS_SHARED_PREFERENCES: the
 * default data and settings of the store, the signed-in user (login, profile), the countries,
 * the cart, the billing and shipping addresses, the product and payment picked.
 */
class ApiData {

    /** Whether the store ships to the billing address (woocommerce_ship_to_destination). */
    var shipToBillingAddress = false
    /** Set when the store's shipping destination cannot be read: ship to the billing address. */
    var forceShipToBillingAddress = false
    /** Whether the cart needs shipping, so the shipping address is asked for. */
    var shippingEnabled = true

    /** The post list layout: 1 for a list, and 1 in gridFlag for a grid. */
    var layoutFlag = 1
    var gridFlag = 0

    private val gson = Gson()

    /**
     * Every read and write goes to the one private file PREFERENCES. Android keeps a single cached
     * instance per name.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private fun <T> read(context: Context, key: String, type: java.lang.reflect.Type): T? {
        val json = prefs(context).getString(key, null)
        // A missing or empty value reads as null, and so does JSON that Gson cannot parse.
        if (json.isNullOrEmpty()) return null
        return try {
            // type is a runtime Type so that generic lists keep their element type. T is not
            // checked against it.
            gson.fromJson<T>(json, type)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    private fun write(context: Context, key: String, value: Any?) {
        // A String is stored as is, as JSON already or a raw value such as the token. Anything
        // else is serialised, and null becomes "null", which reads back as null. apply() updates
        // memory at once and writes to disk later.
        prefs(context).edit().putString(key, if (value is String) value else gson.toJson(value)).apply()
    }

    fun getDefaultData(context: Context): DefaultData {
        // Once AppGlobals.defaultData is set, the preferences are not read again.
        AppGlobals.defaultData?.let { return it }
        // With nothing readable stored, a fresh DefaultData() is returned but not cached, so the
        // next call reads again.
        val data = read<DefaultData>(context, "default_data", DefaultData::class.java) ?: return DefaultData()
        AppGlobals.defaultData = data
        return data
    }

    /** Stores the default data (its JSON) and makes it the one in use. */
    fun saveDefaultData(context: Context, json: String) {
        write(context, "default_data", json)
        // Unparseable JSON is still stored but clears the in-memory copy, so getDefaultData falls
        // back to DefaultData().
        AppGlobals.defaultData = try {
            gson.fromJson(json, DefaultData::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    fun getSettingsData(context: Context): SettingsData? = read(context, "settings_data", SettingsData::class.java)

    fun saveSettingsData(context: Context, settings: SettingsData) = write(context, "settings_data", settings)

    fun getLoginData(context: Context): LoginData? = read(context, "login_data", LoginData::class.java)

    fun saveLoginData(context: Context, loginData: LoginData) {
        write(context, "login_data", loginData)
        // isLoggedIn is a separate Boolean key, written in its own edit after the login JSON.
        prefs(context).edit().putBoolean("isLoggedIn", true).apply()
    }

    /** Stores [token] under "token"; logout saves "" there so no token stays after sign-out. */
    fun saveToken(context: Context, token: String) = write(context, "token", token)

    fun getUserProfileData(context: Context): UserProfileData? =
        read(context, "user_profile_data", UserProfileData::class.java)

    fun saveUserProfile(context: Context, json: String) = write(context, "user_profile_data", json)

    fun getCountries(context: Context): ArrayList<CountryDataItem> =
        read<CountryData>(context, "countries_data", CountryData::class.java) ?: ArrayList()

    fun saveCountries(context: Context, countries: CountryData) = write(context, "countries_data", countries)

    fun getBilling(context: Context): Billing? = read(context, "local_billing_data", Billing::class.java)

    fun saveBilling(context: Context, billing: Billing) = write(context, "local_billing_data", billing)

    fun getShipping(context: Context): Shipping? = read(context, "local_shipping_data", Shipping::class.java)

    fun saveShipping(context: Context, shipping: Shipping) = write(context, "local_shipping_data", shipping)

    /** Whether the order goes to another address than the billing one (asked on checkout). */
    fun isShipToDifferentAddress(): Boolean = !shipToBillingAddress && !forceShipToBillingAddress

    fun getCartItems(context: Context): ArrayList<CartProductItem> =
        read(context, "cart_data", object : TypeToken<ArrayList<CartProductItem>>() {}.type) ?: ArrayList()

    /** Adds a line to the cart, or sets the quantity of the line of the same product. */
    fun addToCart(context: Context, item: CartProductItem) {
        val cart = getCartItems(context)
        // A line matches on both id and variationId, so one product in two variations makes two
        // lines. A match is replaced, not summed: adding quantity 2 to a line of 3 leaves 2.
        val index = cart.indexOfFirst { it.id == item.id && it.variationId == item.variationId }
        if (index >= 0) cart[index] = item else cart.add(item)
        write(context, "cart_data", cart)
    }

    /** Sets the quantity of the cart line of this product and variation ("" for none), as [addToCart] matches lines. */
    fun updateCartQuantity(context: Context, productId: Int, variationId: String, quantity: String) {
        val cart = getCartItems(context)
        // Every matching line gets the quantity. With no match, nothing changes, but the cart is
        // still written back.
        cart.filter { it.id == productId && it.variationId == variationId }.forEach { it.quantity = quantity }
        write(context, "cart_data", cart)
    }

    fun removeCartItem(position: Int, context: Context) {
        val cart = getCartItems(context)
        // position counts lines in stored order. An out-of-range position is ignored, and the cart
        // is rewritten unchanged.
        if (position in cart.indices) cart.removeAt(position)
        write(context, "cart_data", cart)
    }

    /**
     * Stores an empty list rather than removing the key, so reads give an empty cart.
     */
    fun clearCart(context: Context) = write(context, "cart_data", ArrayList<CartProductItem>())

    /** The product opened on the detail screen, with the variation picked ("" for none). */
    fun setSelectedProduct(context: Context, product: Value, variation: String) {
        write(context, "selected_product", product)
        // The variation is stored raw in its own edit, separately from the product's JSON.
        prefs(context).edit().putString("selected_variation", variation).apply()
    }

    fun getSelectedProduct(context: Context): Value? = read(context, "selected_product", Value::class.java)

    fun saveShippingMethod(context: Context, method: ShippingMethodResponse) = write(context, "shipping_method", method)

    fun loadShippingMethod(context: Context): ShippingMethodResponse? =
        read(context, "shipping_method", ShippingMethodResponse::class.java)

    fun savePaymentResponse(context: Context, method: PaymentMethodResponse) = write(context, "payment_method", method)

    fun getPaymentResponse(context: Context): PaymentMethodResponse? =
        read(context, "payment_method", PaymentMethodResponse::class.java)

    /** The product sort the user picked last ("" for the store's default). */
    fun getSortOption(context: Context): String = prefs(context).getString("sort_option", "") ?: ""

    fun saveSortOption(context: Context, sort: String) = prefs(context).edit().putString("sort_option", sort).apply()

    fun addAsyncDashboardData(context: Context, dashboard: DashboardData) = write(context, "dashboard_data", dashboard)

    fun getDashboardData(context: Context): DashboardData? = read(context, "dashboard_data", DashboardData::class.java)

    companion object {
        // The preferences file name. Every key in this class lives in it.
        const val PREFERENCES = "CMS_SHARED_PREFERENCES"

        @JvmField
        var instance: ApiData? = null

        @JvmStatic
        fun getInstance(): ApiData {
            // Created on first use. instance is a public field, so replacing it also replaces the
            // flags above.
            if (instance == null) instance = ApiData()
            return instance!!
        }
    }
}
