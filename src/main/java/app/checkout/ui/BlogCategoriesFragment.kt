/*
 * Shows the blog's categories in the binding's list view. The list is titled from the postTitle
 * argument, or the default string when there is none. Loading goes through BlogCategoriesLoader in
 * the view's lifecycle scope, both on view creation and on each refresh. CategoryViewModel's
 * result is shown by BlogCategoriesObserver. Tapping a category opens the blog post list filtered
 * to that category's id.
 */
package app.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.databinding.BlogCategoriesBinding
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.ui.activities.HomeActivity
import app.pagelist.PageItem
import app.pagelist.PageListListener
import app.repository.CategoryRepository
import app.viewmodel.BlogCategoriesLoader
import app.viewmodel.CategoryViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.launch

/** The blog's categories (CategoryViewModel, shown by BlogCategoriesObserver); one opens its posts. */
class BlogCategoriesFragment : BaseFragment<BlogCategoriesBinding, CategoryRepository, CategoryViewModel>(), PageListListener {

    var items = arrayListOf<PageItem>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        BlogCategoriesBinding.inflate(inflater, container, false)

    override fun createPresenter() = CategoryRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    override fun getViewModelClass() = CategoryViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The postTitle argument overrides the default heading when it is present.
        binding.listView.setTitleHeading(arguments?.getString("postTitle") ?: getString(R.string.blog_categories))
        binding.listView.setPageListener(this)
        // Observes before the first load starts, so the first result is not missed.
        viewModel.blogCategories.observe(viewLifecycleOwner, BlogCategoriesObserver(this))
        onRefresh()
    }

    /** Loads the categories (again, after RETRY). */
    override fun onRefresh() {
        // A missing categories URL becomes an empty string and is still passed to the loader.
        val url = ApiData.getInstance().getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_all_blog_categories?.apiUrl ?: ""
        // Runs in the view's lifecycle scope, so a load is cancelled if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { BlogCategoriesLoader(viewModel, url).load() }
    }

    override fun onItemClick(pageItem: PageItem) {
        val blogs = ApiData.getInstance().getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_blogs?.apiUrl
        val posts = CustomPostComposeListFragment()
        posts.arguments = Bundle().apply {
            putString("slug", "category")
            putString("postTitle", pageItem.name)
            // Filters the blog URL by the category's id. For example, id 12 gives
            // "<blogs>?categories=12".
            putString("url", "$blogs?categories=${pageItem.id}")
        }
        (requireActivity() as HomeActivity).openFragment(posts, true)
    }

    /**
     * Every left-button action is left to HomeActivity.
     */
    override fun onTitleBarAction(action: AMSTitleBar.LeftButton) {
        (requireActivity() as HomeActivity).handleTitleBarAction(action, this)
    }
}
