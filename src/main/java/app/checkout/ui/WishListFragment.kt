/*
 * Builds the wishlist screen in code: a vertical layout holding a title bar and the empty-wishlist
 * text, with the title bar's left button handed to HomeActivity.
 */
package app.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.norvenex.android.R
import app.norvenex.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import listener.AMSTitleBarListener

/** The signed-in shopper's wishlist: the store serves no wishlist, so it shows that it is empty. */
class WishListFragment : Fragment(), AMSTitleBarListener {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.VERTICAL
        // The title bar reports its buttons to this fragment.
        layout.addView(AMSTitleBar(requireContext()).apply {
            setTitleBarHeading(getString(R.string.wishlist))
            setTitleBarListener(this@WishListFragment)
        })
        layout.addView(TextView(requireContext()).apply { setText(R.string.wishlist_empty) })
        return layout
    }

    /**
     * The host must be a HomeActivity, which handles the left button.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        (requireActivity() as HomeActivity).handleTitleBarAction(leftButton, this)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {}
}
