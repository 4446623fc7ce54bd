/*
 * Binds one multiple-option row: the row's checkbox gets the item's name and selection state, plus
 * a fresh OptionCheckedChangeListener built from multipleOptions and that checkbox.
 */
package app.checkout.ui

import android.view.View
import android.widget.CheckBox

import app.norvenex.android.R
import app.norvenex.android.network.models.checkoutFields.MultipleOptionData

import java.util.ArrayList

class MultipleOptionItemBinder(
    val multipleOptions: ArrayList<MultipleOptionData>
) : (Int, MultipleOptionData, List<MultipleOptionData>, View) -> Unit {

    override operator fun invoke(position: Int, item: MultipleOptionData, list: List<MultipleOptionData>, viewCheckbox: View) {
        viewCheckbox.findViewById<CheckBox>(R.id.check_box).apply {

            text = item.name
            isChecked  = item.isSelected

            // The listener is attached after isChecked is set, so restoring the stored state does
            // not trigger this new listener.
            setOnCheckedChangeListener(OptionCheckedChangeListener(multipleOptions, this))
        }
    }
}
