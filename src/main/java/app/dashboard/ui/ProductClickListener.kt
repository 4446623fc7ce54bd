package app.dashboard.ui

import android.view.View
import app.norvenex.android.network.models.asyncDashboard.Value

/** A product category tile's tap (kind 0): the callback gets the category's id and name. */
class ProductClickListener(
    val kind: Int,
    val onProductSelected: (String, String) -> Unit,
    val product: Value
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onProductSelected(product.id.toString(), product.name ?: "")
    }
}
