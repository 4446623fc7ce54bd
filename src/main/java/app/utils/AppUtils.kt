package app.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.norvenex.android.network.models.asyncDashboard.Value
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.network.models.settings.SettingsData
import java.util.Locale
import logging.AppLogger

/** Helpers of the screens: network check, prices, the store's default sort, checkout mode and links. */
object AppUtils {

    /** Set when the cart changed elsewhere: the product list redraws once it is told so. */
    @JvmField
    var refreshList = false

    /**
     * Returns false when there is no connectivity service or no active network.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = NetworkUtils.isOnline(context)

    /** The product's regular price and the price it sells at (the sale price while on sale). */
    @JvmStatic
    fun getProductPrices(value: Value, data: DefaultData): Pair<String, String> {
        // A missing price becomes "", so both parts of the pair are always strings.
        val current = value.price ?: ""
        // An empty or missing regular price falls back to the selling price; for example, regular
        // null and price "9" give ("9", "9"). data is not read.
        return Pair(value.regular_price?.takeIf { it.isNotEmpty() } ?: current, current)
    }

    /** [price] with the store's currency [symbol] before it and two decimals; a price that is not a number (or "") comes back as given. [settings] is not read. */
    @JvmStatic
    fun formatPrice(price: String, settings: SettingsData, symbol: String): String {
        val amount = price.toDoubleOrNull() ?: return price
        // Locale.US keeps the dot as the decimal separator on every device; for example, "5" with
        // "$" gives "$5.00".
        return symbol + String.format(Locale.US, "%.2f", amount)
    }

    /**
     * The store's default product sort (woocommerce_default_catalog_orderby) as (orderby, order):
     * price sorts up, price-desc down, the others as the store lists them by default.
     */
    @JvmStatic
    fun getDefaultSorting(settings: SettingsData?): Pair<String, String> {
        // Only the first setting with that id counts. Null settings or a missing value give "",
        // which maps to date, newest first.
        val orderBy = settings?.firstOrNull { it.id == "woocommerce_default_catalog_orderby" }?.value?.toString() ?: ""
        return when (orderBy) {
            "price" -> Pair("price", "asc")
            "price-desc" -> Pair("price", "desc")
            "menu_order" -> Pair("menu_order", "asc")
            "" -> Pair("date", "desc")
            else -> Pair(orderBy, "desc")
        }
    }

    /** Whether checkout runs in the app's own screens; when off, the store's web checkout opens. */
    @JvmField var nativeCheckoutEnabled = true

    /** Opens [url] in the device's browser. */
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // When no app can open the link, the failure is only logged and the user sees nothing.
            AppLogger.logError("AppUtils", "No browser for $url")
        }
    }
}
