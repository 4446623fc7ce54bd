package app.checkout.ui

import android.widget.CheckBox
import android.widget.CompoundButton
import app.norvenex.android.network.models.checkoutFields.MultipleOptionData

/** Marks the option [checkBox] shows as picked or not in [options]. */
class OptionCheckedChangeListener(
    private val options: ArrayList<MultipleOptionData>,
    private val checkBox: CheckBox
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // This matches on the box's current label. Only the first option with that name changes,
        // and no match changes nothing.
        options.firstOrNull { it.name == checkBox.text.toString() }?.isSelected = checked
    }
}
