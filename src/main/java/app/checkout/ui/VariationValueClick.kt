package app.checkout.ui

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.GenericAdapter
import app.norvenex.android.R
import app.norvenex.android.network.models.asyncDashboard.Attribute
import kotlin.jvm.internal.Ref

/** The shopper picks the text of this option. */
typealias OptionSelector = (String) -> Unit

/**
 * A tap on a variation attribute's value ([kind] 1): the attribute named by [label] becomes the one
 * picked for, and its options open, one radio row each; the option tapped goes to the product
 * screen's selected option.
 */
class VariationValueClick(
    private val selectedName: Ref.ObjectRef<String>,
    private val label: TextView,
    private val fragment: ProductDetailFragment,
    private val item: Attribute,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The label's text becomes the attribute being picked for before the dialog opens.
        selectedName.element = label.text.toString()
        // An attribute without options opens an empty dialog.
        val options = item.options.orEmpty()
        val dialog = Dialog(fragment.requireContext())
        // The dialog closes first, then the tapped option becomes the product screen's selected
        // option.
        val selector: OptionSelector = { option ->
            dialog.dismiss()
            fragment.getProductViewModel().selectedOption.value = option
        }
        val list = RecyclerView(fragment.requireContext())
        list.layoutManager = LinearLayoutManager(fragment.requireContext())
        list.adapter = GenericAdapter(R.layout.item_radio_option, options,
            RadioOptionRowRenderer(Pair(options, item.defaultSelectedValue ?: ""), selector))
        dialog.setContentView(list)
        dialog.show()
    }
}
