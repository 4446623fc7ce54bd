package app.checkout.ui

import androidx.fragment.app.Fragment

/**
 * The account screen, as ViewClickListener kind 1 opens the profile from it. The account issue's
 * screen replaces this class.
 */
class AccountFragment : Fragment() {
    /** Opens [fragment] over the account screen. */
    fun addFragment(fragment: Fragment) {
        (requireActivity() as app.norvenex.android.ui.activities.HomeActivity).openFragment(fragment)
    }
}
