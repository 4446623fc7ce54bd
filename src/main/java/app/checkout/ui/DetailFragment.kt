/*
 * Shows a full-screen detail whose heading and body text come from the "title" and "content"
 * arguments, and hides the activity's bottom bar while it is up. The close button and the title
 * bar's CLOSE button both go through NavigationClickListener kind 2, which closes the screen and
 * shows the bottom bar again.
 */
package app.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.norvenex.android.R
import app.norvenex.android.ui.activities.HomeActivity
import bindings.DetailBinding
import bindings.RequiredViews.find
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import listener.AMSTitleBarListener

/**
 * A detail shown over the whole screen ("title" and "content"; the bottom bar hides while it
 * shows). Its button and the title bar's CLOSE close it (NavigationClickListener kind 2), and the
 * bottom bar shows again.
 */
class DetailFragment : Fragment(), AMSTitleBarListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_detail, container, false)
        // The binding is assembled by hand; find looks up each view by id in the inflated layout.
        val binding = DetailBinding(v as android.widget.FrameLayout, find(v, R.id.button), find(v, R.id.title_bar), find(v, R.id.rel_user),
            find(v, R.id.rel_content), find(v, R.id.rel_button), find(v, R.id.profile_img), find(v, R.id.ring_image),
            find(v, R.id.center_icon), find(v, R.id.list_view), find(v, R.id.grid_view), find(v, R.id.nested_scroll_view),
            find(v, R.id.ring_progress), find(v, R.id.user_name), find(v, R.id.content_heading), find(v, R.id.content_text),
            find(v, R.id.description_text))
        // The left button is switched to CLOSE so that the title bar offers the same way out as
        // the bottom button.
        binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.CLOSE)
        binding.titleBar.setTitleBarListener(this)
        binding.contentHeading.text = arguments?.getString("title")
        binding.contentText.text = arguments?.getString("content")
        binding.button.setButtonText(getString(R.string.close))
        // Both ways out use kind 2, so closing behaves the same whichever button is used.
        binding.button.setOnClickListener(NavigationClickListener(this, 2))
        (requireActivity() as HomeActivity).binding.bottomBar.visibility = View.GONE
        return v
    }

    /**
     * The title bar's close button calls kind 2 directly, passing this fragment's root view as the
     * clicked view.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton?) = NavigationClickListener(this, 2).onClick(requireView())

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton?) {}
}
