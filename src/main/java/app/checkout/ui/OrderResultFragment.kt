/*
 * Shows a single order taken from an OrderResultViewModel scoped to the activity, so the screen
 * that set orderResult and this one share the same instance. Every new value rewrites both the
 * title and the summary text.
 */
package app.checkout.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.norvenex.android.R
import app.norvenex.android.ui.activities.HomeActivity
import app.viewmodel.OrderResultViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import listener.AMSTitleBarListener

/** One order of the user's orders: the one MyOrdersFragment put in the activity's OrderResultViewModel. */
class OrderResultFragment : Fragment(R.layout.fragment_order_result), AMSTitleBarListener {

    /**
     * Activity scope lets a value set by an earlier screen be read here.
     */
    private val orderViewModel: OrderResultViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleBar = view.findViewById<AMSTitleBar>(R.id.title_bar)
        titleBar.setTitleBarListener(this)
        val details = view.findViewById<TextView>(R.id.tv_order)
        // LiveData hands the current value to a new observer, so an order set before this view
        // existed still shows.
        orderViewModel.orderResult.observe(viewLifecycleOwner) { order ->
            titleBar.setTitleBarHeading(getString(R.string.order_title, order.id.toString()))
            // A missing status, currency or total shows as an empty string.
            details.text = getString(R.string.order_summary, order.id.toString(), order.status ?: "", order.currency ?: "", order.total ?: "")
        }
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton?) {
        (requireActivity() as HomeActivity).handleTitleBarAction(leftButton, this)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton?) {
    }
}
