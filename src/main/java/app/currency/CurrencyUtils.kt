package app.currency

import android.text.Html

object CurrencyUtils {
    /** The currency symbol as shown: the store sends it HTML-encoded ("&#36;" for "$"). */
    @JvmStatic
    fun decodeSymbol(symbol: String?): String = Html.fromHtml(symbol ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
}
