/*
 * Fills one row of the variation list: it shows the attribute's name and its currently selected
 * value, and attaches a click handler to the value area.
 */
package app.checkout.ui

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.norvenex.android.R
import app.norvenex.android.network.models.asyncDashboard.Attribute
import kotlin.jvm.internal.Ref

class VariationItemRenderer(
    val selectedName: Ref.ObjectRef<String>,
    val fragment: ProductDetailFragment,
) : Function4<Int, Attribute, List<Attribute>, View, Unit> {
    override fun invoke(index: Int, item: Attribute, items: List<Attribute>, view: View) {
        val tvVariationTitle = view.findViewById<TextView>(R.id.tv_variation_label)
        val rlVariationValue = view.findViewById<RelativeLayout>(R.id.rl_variation_value)
        val tvVariationValue = view.findViewById<TextView>(R.id.tv_variation_value)

        // Only String or Int names are shown; any other type, null included, gives an empty title.
        tvVariationTitle.text = when (val name = item.name) {
            is String -> item.name.toString()
            is Int -> item.name.toString()
            else -> ""
        }
        tvVariationValue.text = item.defaultSelectedValue

        // The handler receives the same selectedName reference this renderer holds, together with
        // this row's title view and item.
        rlVariationValue.setOnClickListener(
            VariationValueClick(selectedName, tvVariationTitle, fragment, item, 1)
        )
    }
}
