/*
 * Binds one radio option row by filling the name label and checking the button only for the
 * selected option, then wiring clicks to the option selector.
 */
package app.checkout.ui

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.norvenex.android.R
import listeners.ClickListener

/**
 * UI callback for rendering radio option rows: (Int, String, List<String>, android.view.View) -> Unit.
 */
internal class RadioOptionRowRenderer(
    private val selection: Pair<List<String>, String>,
    private val onSelect: OptionSelector
) : (Int, String, List<String>, View) -> Unit {
    override fun invoke(index: Int, option: String, list: List<String>, view: View) {
        val textView = view.findViewById<TextView>(R.id.tv_option_name)
        val radioButton = view.findViewById<RadioButton>(R.id.radio_button)

        textView.setText(option)
        // Plain string equality against the selection pair's second element, so with selection
        // second "B", only the row showing "B" is checked.
        radioButton.isChecked = option == selection.second

        // Setting a new listener replaces any earlier one, so a reused row view never keeps a
        // stale selector.
        radioButton.setOnClickListener(ClickListener(2, onSelect, textView))
    }
}
