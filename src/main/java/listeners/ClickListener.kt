package listeners

import android.view.View
import android.widget.TextView
import app.checkout.ui.OptionSelector

/** A tap on an option row; kind 2 picks the option [label] shows. */
class ClickListener(private val kind: Int, private val onSelect: OptionSelector, private val label: TextView) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> onSelect.onSelected(label.text.toString())
        }
    }
}
