/*
 * Routes clicks from several screens through one View.OnClickListener, chosen by kind. Kinds 0 to
 * 5 each expect a specific target type, and any other value expects an AMSTitleBar. Each branch
 * casts target, so a target that does not match its kind throws ClassCastException at click time.
 * Branches either act on fragments (navigation, bottom bar visibility, a consent toggle) or
 * forward the click to a library view's listener.
 */
package app.checkout.ui

import android.view.View
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.norvenex.android.R
import app.norvenex.android.ui.activities.HomeActivity

import com.appmysite.baselibrary.custompost.AMSPostListView
import com.appmysite.baselibrary.myapp.AMSMyAppsView
import com.appmysite.baselibrary.titlebar.AMSTitleBar


class NavigationClickListener(val target: Any?, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
        0 -> {
            val fragment = target as AccountFragment

            val homeActivity = fragment.getActivity() as HomeActivity
            // findBottomMenuItemId returns -1 when the bottom menu has no home entry; in that case
            // a new HomeFragment is pushed, and otherwise the matching bottom tab is selected
            // instead.
            val findBottomMenuItemIdWithMapping = homeActivity.findBottomMenuItemId("home", null)
            if (findBottomMenuItemIdWithMapping == -1) {
                val homeFragment = HomeFragment()
                fragment.addFragment(homeFragment)
            } else {
                (fragment.getActivity() as HomeActivity).selectBottomMenuItem(findBottomMenuItemIdWithMapping)
            }

            return Unit
        }
        1 -> {
            val fragment = target as ConsentFragment

            val radioImage = fragment.getBinding().radioImage
            radioImage.startAnimation(
                AnimationUtils.loadAnimation(
                    fragment.requireContext(),
                    R.anim.view_tap,
                ),
            )
            // Toggles the consent flag and swaps the radio drawable to match; for example,
            // isChecked false becomes true and ic_radio_checked_2 is shown.
            if (fragment.isChecked) {
                fragment.isChecked = false
                fragment.getBinding().radioImage
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.ic_radio_unchecked,
                        ),
                    )
            } else {
                fragment.isChecked = true
                fragment.getBinding().radioImage
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.ic_radio_checked_2,
                        ),
                    )
            }

            return Unit
        }
        2 -> {
            // The bottom navigation is shown again before the detail fragment is removed from the
            // activity.
            val fragment: Fragment = target as DetailFragment

            (fragment.requireActivity() as HomeActivity).showBottomNavigation()
            (fragment.requireActivity() as HomeActivity).removeFragment(fragment)

            return Unit
        }
        3 -> {
            val fragment = target as MainMenuFragment
            val accountFragment = AccountFragment()
            fragment.addFragment(accountFragment)

            // The bottom view is hidden while the account screen is shown on top of the main menu.
            fragment.binding.bottomView.root
                .setVisibility(View.GONE)

            return Unit
        }
        4 -> {
            val postListView = target as AMSPostListView

            val listener = postListView.listener
            if (listener != null) {
                listener.onButtonClick()
            }
            // The list is refreshed even when no listener is set, and after any listener has
            // handled the click.
            postListView.refresh()

            return Unit
        }
        5 -> {
            val myAppsView = target as AMSMyAppsView
            val listener = myAppsView.listener
            if (listener != null) {
                listener.onButtonClick()
            }

            return Unit
        }
        else -> {
            val titleBar = target as AMSTitleBar
            // Errors from the title bar listener are caught and printed, so a failing close
            // handler does not crash the click.
            try {
                val listener = titleBar.listener
                if (listener != null) {
                    listener.onLeftButtonClick(AMSTitleBar.LeftButton.CLOSE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return Unit
        }
    }

    }
}
