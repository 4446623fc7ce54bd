package dashboard

import android.text.Html
import android.widget.LinearLayout
import android.widget.TextView
import app.checkout.ui.DashboardItemClickListener
import app.norvenex.android.network.models.asyncDashboard.Value

/**
 * A dashboard section of products: one row per product (name and price); a tapped row goes to
 * [onItemClick] (DashboardItemClickListener's default kind).
 */
class DashboardController(@JvmField val onItemClick: (Value) -> Unit) {

    /**
     * Appends rows without clearing container, so a second call repeats the items.
     */
    fun show(container: LinearLayout, items: List<Value>) {
        for (item in items) {
            val row = TextView(container.context)
            // A null name or price shows as empty, and HTML in the name becomes plain text.
            row.text = Html.fromHtml(item.name ?: "", Html.FROM_HTML_MODE_LEGACY).toString() + "  " + (item.price ?: "")
            row.setPadding(16, 8, 16, 8)
            row.setOnClickListener(DashboardItemClickListener(2, this, item))
            container.addView(row)
        }
    }
}
