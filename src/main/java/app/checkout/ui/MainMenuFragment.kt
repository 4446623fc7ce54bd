/*
 * Builds a side menu from the store's primary and secondary menus held by MenuViewModel.
 * onViewCreated wires the title bar, slider menu and bottom view, observes both menus, and starts
 * loading any menu not yet loaded. Every change to either menu rebuilds the whole list through
 * showMenus. showMenus flattens each menu's tree into shown, keyed by the indented rows the
 * adapter displays. onItemSelected maps a tapped row back through shown to its MenuItem and opens
 * a post screen or a web view, depending on the item's type and the CMS web-view setting.
 */
package app.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.data.Resource
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.customMenu.MenuItem
import app.norvenex.android.ui.activities.HomeActivity
import app.repository.MenuRepository
import app.viewmodel.MenuViewModel
import app.viewmodel.PrimaryMenuLoader
import app.viewmodel.SecondaryMenuLoader
import com.appmysite.baselibrary.sidemenu.AMSNewSliderMenu
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import databinding.FragmentMainMenuBinding
import kotlinx.coroutines.launch
import listener.AMSTitleBarListener
import models.SliderMenuItem
import sidemenu.SliderMenuAdapter
import sidemenu.SliderMenuItemListener
import sidemenu.SliderMenuListener
import java.util.Locale

/**
 * The main (side) menu a title bar's MENU opens: the store's primary menu (with its sub-items),
 * then its secondary menu (MenuViewModel); a page opens in the app, any other item's URL in a web
 * view. The slider menu's MENU closes it, its BUTTON goes home; the bottom view opens the account
 * (NavigationClickListener kind 3) and the consent screen.
 */
class MainMenuFragment : BaseFragment<FragmentMainMenuBinding, MenuRepository, MenuViewModel>(), AMSTitleBarListener, SliderMenuItemListener {

    /**
     * Insertion order is the display order, since its keys become the adapter's rows. A row key
     * equal to an earlier one replaces that entry's MenuItem but keeps its position.
     */
    private val shown = LinkedHashMap<SliderMenuItem, MenuItem>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMainMenuBinding.inflate(inflater, container, false)

    override fun createPresenter() = MenuRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    override fun getViewModelClass() = MenuViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // CLOSE replaces the usual menu button, since this screen is itself the menu.
        binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.CLOSE)
        binding.titleBar.setTitleBarHeading(getString(R.string.menu))
        binding.titleBar.setTitleBarListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val home = requireActivity() as HomeActivity
        // The slider's menu action removes this fragment instead of opening another menu.
        binding.sliderMenu.menuListener = SliderMenuListener { home.removeFragment(this) }
        binding.sliderMenu.sliderMenuListener = object : AMSNewSliderMenu.Listener {
            override fun onButtonClick() = home.showHome()
        }
        binding.bottomView.root.findViewById<View>(R.id.menu_account).setOnClickListener(NavigationClickListener(this, 3))
        binding.bottomView.root.findViewById<View>(R.id.menu_consent).setOnClickListener { addFragment(ConsentFragment()) }
        // Both observers rebuild from both current values, so whichever menu arrives second shows
        // alongside the first.
        viewModel.primaryMenu.observe(viewLifecycleOwner) { showMenus() }
        viewModel.secondaryMenu.observe(viewLifecycleOwner) { showMenus() }
        val data = ApiData.getInstance().getDefaultData(requireContext())
        val url = data.api_version_info?.api_ams_wc_get_menus?.apiUrl
        val menus = data.theme?.app_settings?.menu_settings
        // The device language is passed to both loaders.
        val language = Locale.getDefault().language
        // Runs in the view's lifecycle scope, so loading is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            // The view model keeps the menus while the screen is on the back stack: loaded once
            if (viewModel.primaryMenu.value == null) menus?.primary_menu?.let { PrimaryMenuLoader(viewModel, "$url/$it", language).load() }
            if (viewModel.secondaryMenu.value == null) menus?.secondary_menu?.let { SecondaryMenuLoader(viewModel, "$url/$it", language).load() }
        }
    }

    private fun showMenus() {
        // Cleared first, so rows from an earlier rebuild cannot match a tap.
        shown.clear()
        fun add(items: List<MenuItem>?, depth: Int) {
            for (item in items.orEmpty()) {
                // Two spaces per level: a depth-2 item "Shirts" shows as "    Shirts".
                shown[SliderMenuItem("  ".repeat(depth) + (item.title ?: ""))] = item
                // Depth-first, so each item's children appear directly under it.
                add(item.children, depth + 1)
            }
        }
        // The primary menu comes first. A menu that is null or not a Success adds no rows.
        for (menu in listOf(viewModel.primaryMenu.value, viewModel.secondaryMenu.value)) {
            if (menu is Resource.Success) add(menu.data.items, 0)
        }
        // A new adapter is built on every rebuild and given this fragment for taps.
        val adapter = SliderMenuAdapter(shown.keys.toList())
        adapter.listener = this
        binding.recyclerView.adapter = adapter
    }

    override fun onItemSelected(item: SliderMenuItem) {
        // A row no longer in shown is ignored.
        val menuItem = shown[item] ?: return
        // Uses the CMS web-view setting, not the product one that the home screen reads.
        val webView = ApiData.getInstance().getDefaultData(requireContext())
            .theme?.app_settings?.cms_settings?.enable_web_view_interface_bool == 1
        val screen: Fragment
        val args = Bundle()
        // A post_type item opens natively with its object id and title when the web-view setting
        // is off.
        if (menuItem.type == "post_type" && !webView) {
            screen = PostDetailFragment()
            args.putString("pageId", menuItem.object_id)
            args.putString("pageTitle", menuItem.title)
        } else if (menuItem.type == "post_type") {
            screen = WebViewFragment()
            // With web view on, the post's object id is passed as "custom_api" instead of a URL.
            args.putString("custom_api", menuItem.object_id)
        } else {
            screen = WebViewFragment()
            // Every other item type opens its own URL in a web view.
            args.putString("url", menuItem.url)
        }
        screen.arguments = args
        addFragment(screen)
    }

    /** Opens [fragment] over the menu (Back returns here). */
    fun addFragment(fragment: Fragment) = (requireActivity() as HomeActivity).openFragment(fragment, true)

    /**
     * The left button's handling is left to HomeActivity.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton?) {
        (requireActivity() as HomeActivity).handleTitleBarAction(leftButton, this)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton?) {
    }
}
