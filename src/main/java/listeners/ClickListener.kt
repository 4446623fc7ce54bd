package listeners

import android.view.View
import android.widget.TextView
import app.checkout.ui.OptionSelector

/** A tap on an option row's radio button ([kind] 2): [selector] gets the option the row's [view] shows. */
class ClickListener(val kind: Int, private val selector: OptionSelector, private val view: TextView) : View.OnClickListener {
    /**
     * The row's text is read at tap time, so a rebound row passes its current option.
     */
    override fun onClick(v: View?) {
        selector(view.text.toString())
    }
}
