// Stands in for the base UI library's page list (com.appmysite.baselibrary, not served): a top ad
// slot, a title bar, a message with a "RETRY" view (error / no connection), one TextView per page
// (title, else name; nested pages indented) and a bottom ad slot. Taps go to the page listener.
// Pages come as a list, as Compose paging items, or as PagingData submitted to the view.
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.pagelist.PageItem
import app.pagelist.PageListListener
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listener.AMSTitleBarListener

class AMSPageListComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val topAdView = LinearLayout(context)
    val bottomAdView = LinearLayout(context)
    private val titleBar = AMSTitleBar(context)
    private val message = TextView(context)
    private val retry = TextView(context)
    private val rows = LinearLayout(context)
    private var pageListener: PageListListener? = null
    private var pagingItems: LazyPagingItems<PageItem>? = null
    private var pagingJob: Job? = null

    init {
        orientation = VERTICAL
        rows.orientation = VERTICAL
        retry.text = "RETRY"
        retry.contentDescription = "RETRY"
        retry.setOnClickListener { pageListener?.onRefresh() }
        titleBar.setTitleBarListener(object : AMSTitleBarListener {
            override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
                pageListener?.onTitleBarAction(leftButton)
            }

            override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {}
        })
        for (view in listOf(topAdView, titleBar, message, retry, rows, bottomAdView)) addView(view)
        showMessage(null)
    }

    fun setPageListener(listener: PageListListener) {
        pageListener = listener
        listener.onSetupComplete()
    }

    fun setTitleHeading(title: String) = titleBar.setTitleBarHeading(title)

    fun setLeftButton(button: AMSTitleBar.LeftButton) = titleBar.setLeftButton(button)

    fun showErrorView() = showMessage("Something went wrong")

    fun showNoInternetView() = showMessage("No internet connection")

    /** Hides the error or no-connection message and shows the pages. */
    fun showContent() = showMessage(null)

    fun updatePageList(pages: List<PageItem>) = showPages(pages)

    /** Shows the pages as they are loaded; each shown last page asks for the next one. */
    fun setPagingItems(items: LazyPagingItems<PageItem>) {
        if (items === pagingItems) return
        pagingJob?.cancel()
        pagingItems = items
        val owner = findViewTreeLifecycleOwner() ?: return
        // Dispatched (not immediate): a caller inside a composition must not read the items there.
        pagingJob = owner.lifecycleScope.launch(Dispatchers.Main) {
            snapshotFlow { items.itemSnapshotList.items.toList() }.collect { pages ->
                showPages(pages)
                if (items.itemCount > 0) items[items.itemCount - 1]
            }
        }
    }

    private val differ = AsyncPagingDataDiffer(SamePage, object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = showSubmitted()
        override fun onRemoved(position: Int, count: Int) = showSubmitted()
        override fun onMoved(fromPosition: Int, toPosition: Int) = showSubmitted()
        override fun onChanged(position: Int, count: Int, payload: Any?) = showSubmitted()
    }, Dispatchers.Main, Dispatchers.Main)

    /** Shows the pages of [data] as they load (suspends while [data] is the one shown). */
    suspend fun submitData(data: PagingData<PageItem>) = differ.submitData(data)

    /** The submitted pages loaded so far; the shown last page asks for the next one. */
    private fun showSubmitted() {
        showPages(differ.snapshot().items)
        post { if (differ.itemCount > 0) differ.getItem(differ.itemCount - 1) }
    }

    private object SamePage : DiffUtil.ItemCallback<PageItem>() {
        override fun areItemsTheSame(oldItem: PageItem, newItem: PageItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: PageItem, newItem: PageItem) = oldItem === newItem
    }

    private fun showMessage(text: String?) {
        message.text = text ?: ""
        message.visibility = if (text == null) View.GONE else View.VISIBLE
        retry.visibility = message.visibility
        rows.visibility = if (text == null) View.VISIBLE else View.GONE
    }

    private fun showPages(pages: List<PageItem>) {
        rows.removeAllViews()
        val ids = pages.mapNotNull { it.id }.toSet()
        for (page in pages) {
            val row = TextView(context)
            row.text = page.title ?: page.name ?: ""
            if (page.parent?.let { it in ids } == true) row.setPadding(48, 0, 0, 0)
            row.setOnClickListener { pageListener?.onItemClick(page) }
            rows.addView(row)
        }
        showMessage(null)
    }
}
