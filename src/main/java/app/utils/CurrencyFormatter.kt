package app.utils

import android.text.Html

/** Store texts that come HTML-encoded: the currency symbol ("&#36;"), gateway titles ("Credit &amp; debit card"). */
object CurrencyFormatter {
    /**
     * Null becomes "" first. For example, "Credit &amp; debit card" gives "Credit & debit card",
     * and any tags are dropped.
     */
    @JvmStatic
    fun decodeHtmlEntities(text: String?): String =
        Html.fromHtml(text ?: "", Html.FROM_HTML_MODE_LEGACY).toString()

    /** The store's currency symbol as it is shown ("" when the store gives none). */
    @JvmStatic
    fun formatCurrencySymbol(symbol: String?): String = decodeHtmlEntities(symbol)
}
