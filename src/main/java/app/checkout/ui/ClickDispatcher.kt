/*
 * Routes a click to a behaviour picked by kind and casts target to the type that behaviour
 * expects, so a target that doesn't match its kind throws ClassCastException. Kind 0 opens
 * categories from HomeFragment, 1 scrolls a product page to reviews, 2 and 3 notify merge-app and
 * slider-menu listeners, and any other value notifies a title-bar listener.
 */
package app.checkout.ui

import android.os.Bundle
import android.view.View

import com.appmysite.baselibrary.mergeapp.AMSMergeAppView
import com.appmysite.baselibrary.sidemenu.AMSNewSliderMenu
import com.appmysite.baselibrary.titlebar.AMSWebViewTitleBar

class ClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val home = target as HomeFragment
                home.openFragment(CategoriesFragment().apply {
                    arguments = Bundle().apply {
                        // A null anywhere in the apiUrl chain is written as the text null, giving
                        // null?category=.
                        putString(
                            "category_url",
                            "${home.defaultData.api_version_info?.api_ams_wc_get_all_categories?.apiUrl}?category="
                        )
                        putString("category_title", "Product Categories")
                    }
                })
            }
            1 -> {
                val fragment = target as ProductDetailFragment
                if (fragment.binding.llReviews.visibility == View.VISIBLE) {
                    // The overlay's top is relative to its parent, so the grandparent's top is
                    // added: 40 + 600 scrolls to 640 over 2000 ms.
                    val y = fragment.binding.overlayView.top + (fragment.binding.overlayView.parent.parent as View).top
                    fragment.binding.nestedScrollView.smoothScrollTo(0, y, 2000)
                }
            }
            2 -> {
                val mergeAppView = target as AMSMergeAppView
                mergeAppView.mergeAppData?.let { mergeAppView.mergeAppListener?.onMergeAppClick(it) }
            }
            3 -> {
                val sliderMenu = target as AMSNewSliderMenu
                sliderMenu.sliderMenuListener?.onButtonClick()
            }
            else -> {
                val titleBar = target as AMSWebViewTitleBar
                try {
                    // A null view fails v!! and, like errors thrown by the listener, is only
                    // printed.
                    titleBar.titleBarListener?.onViewClick(v!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
