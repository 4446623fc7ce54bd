/*
 * Reacts to a newly chosen option value for the attribute named in the shared selectedName
 * reference. It stores the value on that attribute and replaces that attribute's pair in the view
 * model's default selections. It then redraws the variation list and asks the view model to match
 * a variation, and only a successful match pushes the returned attributes back to the fragment.
 */
package app.checkout.ui

import androidx.lifecycle.Observer
import app.norvenex.android.network.models.asyncDashboard.Attribute
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class AttributesObserver(
    val attributes: ArrayList<Attribute>,
    val fragment: ProductDetailFragment,
    val selectedName: Ref.ObjectRef<String>,
) : Observer<Any> {
    override fun onChanged(value: Any) {
        // The emitted value must be a String; any other type throws ClassCastException here.
        val selectedOption: String = value as String
        val tempSelection: ArrayList<Attribute> = arrayListOf()
        attributes.forEach { if (it.name == selectedName.element) tempSelection.add(it) }
        // If no attribute has the selected name, the emission is ignored; if several do, only the
        // first is updated.
        if (tempSelection.isNotEmpty()) {
            val attr = tempSelection.first()
            attr.defaultSelectedValue = selectedOption
            val requestItem: ArrayList<Pair<String, String>> =
                ProductDetailFragment.requireProductModel(fragment).defaultSelections
            val existing: ArrayList<Pair<String, String>> = arrayListOf()
            requestItem.forEach { if (it.first == attr.name.toString()) existing.add(it) }
            // Pairs compare by value, so this drops a pair equal to the found one from the view
            // model's list before the new pair is added; e.g. (Size, M) with L chosen ends as
            // (Size, L).
            if (existing.isNotEmpty()) fragment.viewModel.defaultSelections
                .remove(existing[0])
            fragment.viewModel.defaultSelections
                .add(Pair(attr.name.toString(), selectedOption))
            val adapter = fragment.variationAdapter
            if (adapter != null) {
                val productAttributes: List<Attribute> =
                    fragment.viewModel.productDetail().attributes!!
                adapter.updateItems(productAttributes)
            }
            val viewModel = fragment.viewModel
            val context = fragment.requireContext()
            val filterResponse = viewModel.matchVariation(context)
            if (filterResponse.first) {
                val updatedAttributes: ArrayList<Attribute?>? =
                    filterResponse.third
                fragment.updateVariations(
                    0,
                    updatedAttributes,
                    fragment.viewModel.optionRows
                )
            }
        }
    }
}
