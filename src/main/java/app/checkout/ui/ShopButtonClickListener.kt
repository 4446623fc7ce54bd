package app.checkout.ui

import android.view.View
import androidx.fragment.app.Fragment
import app.norvenex.android.ui.activities.HomeActivity

/**
 * The no-orders button: signed in ("Shop now") it goes back to the store's home; signed out
 * ("Login") it opens the account tab of the bottom bar, where the user signs in, or home when
 * the bar has none.
 */
class ShopButtonClickListener(private val isLoggedIn: Boolean, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val home = fragment.requireActivity() as HomeActivity
        // -1 means no account tab. A signed-in shopper is always given -1 and goes home.
        val account = if (isLoggedIn) -1 else home.findBottomMenuItemId("account", null)
        if (account != -1) home.selectBottomMenuItem(account) else home.showHome()
    }
}
