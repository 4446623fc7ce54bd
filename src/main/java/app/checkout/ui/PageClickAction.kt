package app.checkout.ui

import android.view.View
import androidx.fragment.app.Fragment
import app.norvenex.android.network.ApiData
import app.norvenex.android.ui.activities.HomeActivity

/** A tap on a link of [fragment]'s page; kind 1 is "continue shopping": back to the home screen. */
class PageClickAction(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Every other kind does nothing.
        when (kind) {
            1 -> {
                val activity = fragment.requireActivity() as HomeActivity
                activity.showHome()
                // The badge shows the saved cart's number of lines, as text.
                activity.updateCartBadge(ApiData.getInstance().getCartItems(activity).size.toString())
            }
        }
    }
}
