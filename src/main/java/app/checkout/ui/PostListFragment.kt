package app.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.map
import app.base.BaseFragment
import app.cache.PostCache
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.ui.activities.HomeActivity
import app.repository.PostListRepository
import app.viewmodel.PagedViewModel
import bindings.PostListBinding
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listener.AMSTitleBarListener

/** The blog's posts (their titles), paged from the store's blog list. */
class PostListFragment : BaseFragment<PostListBinding, PostListRepository, PagedViewModel>(), AMSTitleBarListener, PostCache {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = PostListBinding.inflate(inflater, container, false)

    override fun createPresenter() = PostListRepository(androidx.databinding.a_2.n(apiClient))

    override fun getViewModelClass() = PagedViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setTitleBarListener(this)
        binding.titleBar.setTitleBarHeading(getString(R.string.posts))
        viewModel.listener = this
        viewModel.query = ApiData.getInstance().getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_blogs?.apiUrl ?: ""
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.flowCompose.collectLatest { page -> binding.postListView.postListAdapter.submitData(page.map { it.title }) }
        }
    }

    override fun clear() {}

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        (requireActivity() as HomeActivity).handleTitleBarAction(leftButton, this)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {}
}
