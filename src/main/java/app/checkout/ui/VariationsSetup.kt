/*
 * Sets each variation attribute's default selection for the product detail screen, then shows the
 * attributes in a RecyclerView, or hides it when there are none. The value comes first from the
 * view model's comma-separated addedProductAttributes. If that is empty, it comes from the
 * product's default_attributes, and otherwise it falls back to the "choose option" string. The
 * same attribute list and the same selectedName holder go to both the item renderer and the
 * selectedOption observer, so the two share that state.
 */
package app.checkout.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.norvenex.android.R
import logging.AppLogger
import adapters.GenericAdapter
import kotlin.jvm.internal.Ref

class VariationsSetup(private val fragment: ProductDetailFragment):()->Unit {
    override fun invoke() {
        val binding = fragment.binding
        val postDetailViewModel = fragment.viewModel
        val arrayOfAttrubutes=postDetailViewModel.optionRows

        AppLogger.log(ProductDetailFragment::class.java.name,"Array of attributes is ----------------------${arrayOfAttrubutes.toString()}")
        // A Ref holder shared by VariationItemRenderer and AttributesObserver, so both read and
        // write one mutable name.
        var selectedName=  Ref.ObjectRef<String>()
        selectedName.element=""
        val attributeVariation= fragment.viewModel.getVariationAttributes()
        if (!attributeVariation.isEmpty()) {

            for (type in attributeVariation) {
                var check = false
            val skuString= fragment.viewModel.addedProductAttributes
                // Non-empty text is parsed as name:value pairs. For example, "Color:Red, Size:M"
                // sets the Size attribute's default to "M", with names trimmed and matched without
                // regard to case.
                if (skuString.length>0){
                    var segments = skuString.split(",")

                    for (segment in segments) {
                        // Each segment has the form "name:value"
                        val parts = segment.split(":")

                        if(!parts.isEmpty() && type.name.toString().equals(parts.first().trim().toString(), ignoreCase = true)){
                            // A segment with no colon has no parts[1]. The exception is caught and
                            // check is still set, so the attribute keeps its earlier default.
                            try {
                                // This will change our attribute value in default  state
                                type.defaultSelectedValue = parts[1].trim().toString()

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            check = true
                        }
                    }

                    if (!check){
                        type.defaultSelectedValue = fragment.getString(R.string.choose_option_)
                    }
                }else{
                    if (fragment.viewModel.product.default_attributes.isNullOrEmpty()) {
                        type.defaultSelectedValue = fragment.getString(R.string.choose_option_)
                    } else {

                        for (item in fragment.viewModel.product.default_attributes!!) {
                            // Names must match exactly here, and a null option falls back to the
                            // choose-option string.
                            if (type.name == item.name) {

                                type.defaultSelectedValue = item.option?:fragment.getString(R.string.choose_option_)
                                check = true
                            }

                        }

                        if (!check) {
                            type.defaultSelectedValue = fragment.getString(R.string.choose_option_)
                        }
                    }
                }



            }
            
            binding.rvVariations.visibility= View.VISIBLE
            val attributesAdapter =GenericAdapter(R.layout.layout_item_variation, attributeVariation, VariationItemRenderer(selectedName, fragment))
            fragment.variationAdapter =attributesAdapter
            binding.rvVariations.layoutManager = LinearLayoutManager(fragment.requireContext())
            binding.rvVariations.adapter=fragment.variationAdapter
            binding.rvVariations.setNestedScrollingEnabled(false)

        }else {
            // The selectedOption observer below is registered even when there are no attributes.
            binding.rvVariations.visibility= View.GONE

        }
        // Observe the option picked for the attribute selectedName names
        fragment.getProductViewModel().selectedOption.observe(fragment.viewLifecycleOwner, AttributesObserver(attributeVariation, fragment, selectedName))

    }

}
