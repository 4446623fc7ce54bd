/*
 * Shows the title and content of a page, a post or a custom API item, whichever the arguments
 * name, and under a post a paged list of its related posts. The view model's three LiveData each
 * feed show, which strips the HTML and fills the two text views or shows a failure as a toast.
 * Which of them fires depends on the single fetch launched at the end of onViewCreated. The
 * related posts come from the view model's stateFlow, and showRelatedPosts must set its URL and
 * post_id before collection starts. A tapped related post opens a new instance of this fragment in
 * post mode.
 */
package app.checkout.ui

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.data.Resource
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.ui.activities.HomeActivity
import app.postlist.ItemId
import app.repository.DetailsRepository
import app.toast.ToastHelper
import app.viewmodel.DetailsViewModel
import app.viewmodel.PageDetailsFetch
import app.viewmodel.PostDetailsFetch
import app.viewmodel.getCustomApiDetails
import bindings.PostContentBinding
import com.appmysite.baselibrary.custompost.AMSPostListComposeAdapter
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listener.AMSTitleBarListener

/**
 * A page (`pageId`, `pageTitle`), a post (`fromPost`, `postId`, `postTitle`) with its related
 * posts, or an item a custom API describes (`custom_api`: `rest_base`/`id`, `customTitle`), read
 * through DetailsViewModel.
 */
class PostDetailFragment : BaseFragment<PostContentBinding, DetailsRepository, DetailsViewModel>(), AMSTitleBarListener {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PostContentBinding.inflate(inflater, container, false)

    /**
     * The repository is built over a service that ApiServiceFactory makes from the inherited
     * apiClient.
     */
    override fun createPresenter() = DetailsRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    override fun getViewModelClass() = DetailsViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // The endpoint URLs all come from the stored default data; the ?: "" fallbacks below give
        // an empty URL when api_version_info or an entry is null.
        val api = ApiData.getInstance().getDefaultData(requireContext()).api_version_info
        binding.titleBar.setTitleBarListener(this)
        // The first of postTitle, pageTitle and customTitle that is present heads the bar, so a
        // post title wins when several are set; if none is set, the heading is empty.
        binding.titleBar.setTitleBarHeading(args.getString("postTitle") ?: args.getString("pageTitle") ?: args.getString("customTitle") ?: "")
        // Each observer gives show a reader that turns its payload into a title/content pair; for
        // the page and post lists only the first element counts, and an empty list yields null.
        viewModel.pageDetailsLiveData.observe(viewLifecycleOwner) { result ->
            show(result) { it.firstOrNull()?.let { page -> page.title?.rendered to page.content?.rendered } }
        }
        viewModel.postDetailsLiveData.observe(viewLifecycleOwner) { result ->
            show(result) { it.firstOrNull()?.let { post -> post.title?.rendered to post.content?.rendered } }
        }
        viewModel.postDetailItemLiveData.observe(viewLifecycleOwner) { result ->
            show(result) { it.title?.rendered to it.content?.rendered }
        }
        // An absent postId becomes an empty string, which is still sent as post_id and stored for
        // the related posts.
        val postId = args.getString("postId") ?: ""
        viewLifecycleOwner.lifecycleScope.launch {
            // custom_api is checked before fromPost, so a bundle with both flags loads the custom
            // item; with neither flag the page branch runs, with an empty pageId if none was
            // given.
            when {
                args.getBoolean("custom_api") -> viewModel.getCustomApiDetails(
                    "${api?.api_ams_wc_custom_api?.apiUrl}/${args.getString("rest_base")}/${args.getString("id")}"
                )
                args.getBoolean("fromPost") -> {
                    // showRelatedPosts only configures the view model and starts its own
                    // collector, so the details fetch begins right after it.
                    showRelatedPosts(api?.api_ams_wc_get_related_posts?.apiUrl ?: "", postId)
                    PostDetailsFetch(viewModel, api?.api_ams_wc_get_post_details?.apiUrl ?: "", hashMapOf("post_id" to postId)).fetch()
                }
                else -> PageDetailsFetch(
                    viewModel, api?.api_ams_wc_get_page_details?.apiUrl ?: "", args.getString("pageId") ?: "", args.getString("pageTitle") ?: ""
                ).fetch()
            }
        }
    }

    /** Shows the title and content [read] finds in a successful [result]; a failure is toasted. */
    private fun <T> show(result: Resource<T>?, read: (T) -> Pair<String?, String?>?) {
        // A null value leaves the spinner showing; any non-null result hides it, whether it is a
        // success or a failure.
        if (result == null) return
        binding.progressBar.visibility = View.GONE
        // A success whose reader returns null (an empty list) hides the spinner but leaves both
        // text views as they were.
        when (result) {
            is Resource.Success -> read(result.data)?.let { (title, content) ->
                binding.tvTitle.text = text(title)
                binding.tvContent.text = text(content)
            }
            is Resource.Failure -> ToastHelper.error(requireContext(), result.errorBody?.message ?: getString(R.string.page_not_loaded)).show()
        }
    }

    /**
     * FROM_HTML_MODE_COMPACT drops the markup and decodes entities; null becomes an empty string,
     * and trim removes the surrounding whitespace, such as line breaks that block tags leave.
     */
    private fun text(html: String?) = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_COMPACT).toString().trim()

    /** The posts related to [postId] (DetailsViewModel.stateFlow), each opening in its turn. */
    private fun showRelatedPosts(url: String, postId: String) {
        // stateFlow pages from searchQuery and the shared params map, so the endpoint and post_id
        // are set here before the collector below starts.
        viewModel.searchQuery = url
        viewModel.params["post_id"] = postId
        // Items are submitted as Any, so the click handler casts each one back to ItemId.
        val adapter = AMSPostListComposeAdapter()
        adapter.onItemClick = { post ->
            val detail = PostDetailFragment()
            detail.arguments = Bundle().apply {
                putBoolean("fromPost", true)
                putString("postId", (post as ItemId).id)
                putString("postTitle", post.title)
            }
            (requireActivity() as HomeActivity).openFragment(detail, true)
        }
        // A plain vertical list; the adapter gets its pages only through the collector below.
        binding.rvRelated.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRelated.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops the mapping of a page still in progress when newer PagingData
            // arrives; each post's numeric id becomes a string and its title is stripped of HTML
            // by text().
            viewModel.stateFlow.collectLatest { page ->
                adapter.submitData(page.map<_, Any> { ItemId().apply { id = it.id.toString(); title = text(it.title?.rendered) } })
            }
        }
    }

    /**
     * HomeActivity decides what the left title-bar button does; the right button has no action on
     * this screen.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton?) {
        (requireActivity() as HomeActivity).handleTitleBarAction(leftButton, this)
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton?) {
    }
}
