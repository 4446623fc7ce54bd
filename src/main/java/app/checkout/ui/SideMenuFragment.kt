package app.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
import bindings.TitleListBinding
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.launch
import listener.AMSTitleBarListener
import models.SliderMenuItem
import sidemenu.SliderMenuAdapter
import sidemenu.SliderMenuItemListener
import java.util.Locale

/**
 * The side menu the home title bar's MENU opens: the store's primary menu (with its sub-items),
 * then its secondary menu (MenuViewModel). A page opens in the app, any other item's URL in a web view.
 */
class SideMenuFragment : BaseFragment<TitleListBinding, MenuRepository, MenuViewModel>(), AMSTitleBarListener, SliderMenuItemListener {

    private val shown = LinkedHashMap<SliderMenuItem, MenuItem>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TitleListBinding {
        val view = inflater.inflate(R.layout.fragment_side_menu, container, false)
        return TitleListBinding(view as FrameLayout, view.findViewById(R.id.recycler_view), view.findViewById(R.id.title_bar))
    }

    override fun createPresenter() = MenuRepository(androidx.databinding.a_2.n(apiClient))

    override fun getViewModelClass() = MenuViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.CLOSE)
        binding.titleBar.setTitleBarHeading(getString(R.string.menu))
        binding.titleBar.setTitleBarListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewModel.primaryMenu.observe(viewLifecycleOwner) { showMenus() }
        viewModel.secondaryMenu.observe(viewLifecycleOwner) { showMenus() }
        val data = ApiData.getInstance().getDefaultData(requireContext())
        val url = data.api_version_info?.api_ams_wc_get_menus?.apiUrl
        val menus = data.theme?.app_settings?.menu_settings
        val language = Locale.getDefault().language
        viewLifecycleOwner.lifecycleScope.launch {
            menus?.primary_menu?.let { PrimaryMenuLoader(viewModel, "$url/$it", language).load() }
            menus?.secondary_menu?.let { SecondaryMenuLoader(viewModel, "$url/$it", language).load() }
        }
    }

    private fun showMenus() {
        shown.clear()
        fun add(items: List<MenuItem>?, depth: Int) {
            for (item in items.orEmpty()) {
                shown[SliderMenuItem("  ".repeat(depth) + (item.title ?: ""))] = item
                add(item.children, depth + 1)
            }
        }
        for (menu in listOf(viewModel.primaryMenu.value, viewModel.secondaryMenu.value)) {
            if (menu is Resource.Success) add(menu.data.items, 0)
        }
        val adapter = SliderMenuAdapter(shown.keys.toList())
        adapter.listener = this
        binding.recyclerView.adapter = adapter
    }

    override fun onItemSelected(item: SliderMenuItem) {
        val menuItem = shown[item] ?: return
        val webView = ApiData.getInstance().getDefaultData(requireContext())
            .theme?.app_settings?.cms_settings?.enable_web_view_interface_bool == 1
        val screen: Fragment
        val args = Bundle()
        if (menuItem.type == "post_type" && !webView) {
            screen = PostDetailFragment()
            args.putString("pageId", menuItem.object_id)
            args.putString("pageTitle", menuItem.title)
        } else if (menuItem.type == "post_type") {
            screen = WebViewFragment()
            args.putString("custom_api", menuItem.object_id)
        } else {
            screen = WebViewFragment()
            args.putString("url", menuItem.url)
        }
        screen.arguments = args
        (requireActivity() as HomeActivity).openFragment(screen, true)
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton?) {
        (requireActivity() as HomeActivity).handleTitleBarAction(leftButton, this)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton?) {
    }
}
