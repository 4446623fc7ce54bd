package app.norvenex.android.ui.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.checkout.ui.BlogCategoriesFragment
import app.checkout.ui.HomeFragment
import app.checkout.ui.MainMenuFragment
import app.checkout.ui.MyOrdersFragment
import app.checkout.ui.PageListFragment
import app.checkout.ui.PagesFragment
import app.checkout.ui.ProductListFragment
import app.checkout.ui.ProductsFragment
import app.norvenex.android.R
import app.norvenex.android.base.BaseActivity
import app.norvenex.android.network.ApiData
import app.viewmodel.FlagsViewModel
import bindings.HomeBinding
import com.appmysite.baselibrary.bottombar.AMSBottomBarView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import listener.AMSTitleBarListener

/**
 * The screen every other screen is opened in: the home dashboard first, then each screen the
 * user opens replaces the one shown in the home container, and Back returns to the one before.
 */
class HomeActivity : BaseActivity() {

    /**
     * Set in onCreate before anything reads it.
     */
    lateinit var binding: HomeBinding
    /** The screens' shared flags: the bottom bar shows while navigationVisible is not false. */
    private val flags: FlagsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeBinding(null, layoutInflater.inflate(R.layout.activity_home, null))
        setContentView(binding.root)
        // Only on first creation: after a recreate the fragment manager restores the home fragment
        // itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.home_container, HomeFragment()).commit()
        }
        // The badge starts from the stored cart's item count.
        updateCartBadge(ApiData.getInstance().getCartItems(this).size.toString())
        val taxonomy = ApiData.getInstance().getDefaultData(this).theme?.app_settings?.bottom_menu_taxonomy
        // Items are added in this order. The taxonomy item appears only when the store sets a
        // bottom_menu_taxonomy, and each type string is what openBottomItem receives.
        for (type in listOf("home", "products", "cart", "orders", "pages", "blog") + listOfNotNull(taxonomy?.let { "taxonomy" })) binding.bottomBar.addItem(type)
        binding.bottomBar.listener = AMSBottomBarView.Listener(::openBottomItem)
        flags.navigationVisible.observe(this) { binding.bottomBar.visibility = if (it == false) View.GONE else View.VISIBLE }
    }

    /** Shows [fragment] in the home container; with [addToBackStack], Back returns to the screen before. */
    fun openFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        // replace removes whatever the container shows.
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.home_container, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    /** Closes [fragment], the screen on top, back to the screen it was opened from. */
    fun removeFragment(fragment: Fragment) {
        // Pops the top back stack entry, whichever fragment that is; fragment only decides whether
        // to pop. With an empty back stack nothing is popped, so home is never removed.
        if (fragment.isAdded && supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
    }

    /** The billing or address form is done (saved, or the profile updated): it closes. */
    fun onCheckoutComplete(fragment: Fragment) = removeFragment(fragment)

    /** A title bar's left button on [fragment]: BACK and CLOSE close it; MENU opens the side menu. */
    fun handleTitleBarAction(button: AMSTitleBar.LeftButton?, fragment: Fragment) {
        if (button == AMSTitleBar.LeftButton.BACK || button == AMSTitleBar.LeftButton.CLOSE) {
            removeFragment(fragment)
        } else if (button == AMSTitleBar.LeftButton.MENU) openFragment(MainMenuFragment())
    }

    /** Whether the screens opened from the bottom bar show a MENU button: the store names a side menu. */
    fun hasSideMenu(): Boolean = ApiData.getInstance().getDefaultData(this).theme?.app_settings?.menu_settings?.primary_menu != null

    /** Drops every screen opened over the home screen. */
    fun resetNavigation() {
        // A null name with INCLUSIVE pops every entry, leaving only the fragment added in
        // onCreate.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** Back to the home screen, with its bottom bar. */
    fun showHome() {
        resetNavigation()
        // Shown again because the screens dropped here may have hidden the bar.
        showBottomNavigation()
    }

    fun showBottomNavigation() {
        flags.navigationVisible.value = true
    }

    /** The id of the bottom bar item for [type] ("home", "cart"...: items carry their type as tag), or -1. */
    fun findBottomMenuItemId(type: String, item: Any?): Int {
        // Only direct children are scanned; the first with a matching tag and a real id wins.
        for (i in 0 until binding.bottomBar.childCount) {
            val child = binding.bottomBar.getChildAt(i)
            if (child.tag == type && child.id != View.NO_ID) return child.id
        }
        return -1
    }

    /** Opens the screen of the bottom bar item [id]. */
    fun selectBottomMenuItem(id: Int) {
        // With no view of that id, as for -1, nothing happens.
        binding.bottomBar.findViewById<View>(id)?.performClick()
    }

    /** The number of cart items, shown on the bottom bar's cart. */
    fun updateCartBadge(count: String) {
        binding.bottomBar.updateCartCount(count)
    }

    /**
     * The user has signed out (the account screen has cleared the stored login and profile). Of
     * the signed-in user the home screen shows only the cart count, which the cart keeps.
     */
    fun onLoggedOut() {
        // Recounted from the stored cart, which signing out leaves as it was.
        updateCartBadge(ApiData.getInstance().getCartItems(this).size.toString())
    }

    /** The home screen's title bar: MENU where the store has a side menu, its left button handled here. */
    fun showMenuButton(titleBar: AMSTitleBar, fragment: Fragment) {
        titleBar.setLeftButton(if (hasSideMenu()) AMSTitleBar.LeftButton.MENU else AMSTitleBar.LeftButton.NONE)
        // Replaces any listener set on this title bar before.
        titleBar.setTitleBarListener(object : AMSTitleBarListener {
            override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton?) = handleTitleBarAction(leftButton, fragment)
            override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton?) {}
        })
    }

    /** Back with no screen over home asks before leaving the app: the confirm sheet's "exit" screen. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The fragment manager's callback is enabled while its back stack has entries, so super
        // pops screens over home. With none, the exit sheet shows instead of closing.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) return super.onBackPressed()
        bottomsheet.DeleteBottomSheet().apply { arguments = Bundle().apply { putString("bottom_sheet_screen", "exit") } }
            .show(supportFragmentManager, "exit")
    }

    /** The bottom bar's item [type]: home, the store's products, the cart, my orders, the pages, the blog's categories, the store's taxonomy. */
    fun openBottomItem(type: String) {
        // With no endpoints, the URLs passed below are null.
        val urls = ApiData.getInstance().getDefaultData(this).api_version_info
        // An unknown type matches no branch and opens nothing.
        when (type) {
            "home" -> showHome()
            "cart" -> openFragment(ProductsFragment())
            "products" -> openFragment(ProductListFragment().apply {
                // These bundle keys are shared with the opened screen; renaming one here alone
                // breaks it.
                arguments = Bundle().apply {
                    putString("product_url", urls?.api_ams_wc_get_search_products?.apiUrl)
                    putString("filter_url", urls?.api_ams_wc_get_product_attributes_and_terms?.apiUrl)
                    // this@HomeActivity is needed because inside Bundle().apply, getString would
                    // resolve to Bundle.getString.
                    putString("productListTitle", this@HomeActivity.getString(R.string.products))
                    putBoolean("fromBottom", true)
                }
            })
            "orders" -> openFragment(MyOrdersFragment().apply { arguments = bundleOf("fromBottom" to true) })
            "pages" -> openFragment(PagesFragment().apply { arguments = bundleOf("fromBottom" to true) })
            "blog" -> openFragment(BlogCategoriesFragment())
            "taxonomy" -> ApiData.getInstance().getDefaultData(this).theme?.app_settings?.bottom_menu_taxonomy?.let {
                // Without a bottom_menu_taxonomy in the theme, nothing opens.
                openFragment(PageListFragment().apply {
                    arguments = bundleOf("fromBottom" to true, "item_type" to "taxonomy", "rest_base" to it.rest_base,
                        "post_type" to it.post_type, "postTitle" to it.name)
                })
            }
        }
    }
}
