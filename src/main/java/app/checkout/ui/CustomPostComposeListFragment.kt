package app.checkout.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.base.BaseFragment
import app.cache.PostCache
import app.exceptions.NoConnectionException
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.ui.activities.HomeActivity
import app.postlist.ItemId
import app.repository.PostListRepository
import app.viewmodel.PagedViewModel
import bindings.PostListBinding
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.launch
import listener.AMSTitleBarListener

/**
 * A list of posts, paged through PagedViewModel: `url` (a category's or a taxonomy term's posts),
 * else the blog; `is_sticky` keeps the sticky posts; `postTitle` heads it. A post opens in
 * PostDetailFragment; a first page that finds no connection shows the no-connection state. The
 * blog's list / grid switch (MenuActionClickListener kind 1 for the list) is kept in the prefs.
 */
class CustomPostComposeListFragment : BaseFragment<PostListBinding, PostListRepository, PagedViewModel>(),
    PostCache, AMSTitleBarListener {

    /** How the posts show: "list" or "grid" (prefs "blogViewType"). */
    @JvmField
    var blogViewType = "list"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PostListBinding {
        // The layout root must be a FrameLayout or this cast throws.
        val view = inflater.inflate(R.layout.fragment_post_list, container, false)
        return PostListBinding(view as FrameLayout, view.findViewById(R.id.title_bar), view.findViewById(R.id.post_list_view))
    }

    override fun createPresenter() = PostListRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    override fun getViewModelClass() = PagedViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val blogs = ApiData.getInstance().getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_blogs?.apiUrl
        // The passed URL wins, then the store's blog endpoint, then "".
        viewModel.query = arguments?.getString("url") ?: blogs ?: ""
        // A missing flag reads as false, which adds no filter.
        if (arguments?.getBoolean("is_sticky") == true) viewModel.filters["sticky"] = "true"
        // Lets the view model call clear().
        viewModel.listener = this
        binding.titleBar.setTitleBarListener(this)
        binding.titleBar.setTitleBarHeading(arguments?.getString("postTitle") ?: getString(R.string.posts))
        val adapter = binding.postListView.postListAdapter
        adapter.onItemClick = { post -> openPost(post as ItemId) }
        adapter.addLoadStateListener { states ->
            val refresh = states.refresh
            // Only a failed first page caused by no connection shows this state. Later pages and
            // other errors do not.
            if (refresh is LoadState.Error && refresh.error is NoConnectionException) binding.postListView.showNoInternet()
        }
        // Tied to the view's lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { getPostDataSort() }
        val prefs = requireContext().getSharedPreferences(ApiData.PREFERENCES, Context.MODE_PRIVATE)
        // Never saved shows the posts as a list.
        blogViewType = prefs.getString("blogViewType", null) ?: "list"
        applyViewType()
        view.findViewById<View>(R.id.view_list).setOnClickListener(MenuActionClickListener(this, 1))
        // Grid is set and saved here. List goes through MenuActionClickListener kind 1.
        view.findViewById<View>(R.id.view_grid).setOnClickListener {
            blogViewType = "grid"
            prefs.edit().putString("blogViewType", blogViewType).apply()
            applyViewType()
        }
    }

    /** Shows the posts as [blogViewType] says. */
    fun applyViewType() = binding.postListView.setViewType(blogViewType)

    private fun openPost(post: ItemId) {
        val detail = PostDetailFragment()
        // A post missing an id or title passes null under these keys.
        detail.arguments = Bundle().apply {
            putBoolean("fromPost", true)
            putString("postId", post.id)
            putString("postTitle", post.title)
        }
        (requireActivity() as HomeActivity).openFragment(detail, true)
    }

    /** The first page found no connection: the pages counted so far no longer hold. */
    override fun clear() {
        // Paging starts over from the first page.
        binding.postListView.resetPage()
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton?) {
        (requireActivity() as HomeActivity).handleTitleBarAction(leftButton, this)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton?) {
    }
}
