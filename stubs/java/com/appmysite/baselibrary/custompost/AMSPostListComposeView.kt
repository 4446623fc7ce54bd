// Stands in for the base UI library's paged post list (com.appmysite.baselibrary, not served): a
// pull-to-refresh list of categories and posts (as a list or a two-column grid) with a message
// line. Pulling (app.checkout.ui.DelegatingRefreshListener) reloads from the first page when
// online, else shows "No internet connection".
package com.appmysite.baselibrary.custompost

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.checkout.ui.DelegatingRefreshListener

class AMSPostListComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Counts the pages asked for since the last reset. */
    class PagingHelper {
        var page = 1

        fun reset() {
            page = 1
        }
    }

    val viewContext: Context? get() = context
    val postListAdapter = AMSPostListComposeAdapter()
    val pagingHelper: PagingHelper? = PagingHelper()
    val categoriesRecyclerView: RecyclerView? = RecyclerView(context)
    val postsRecyclerView: RecyclerView? = RecyclerView(context)
    val swipeRefreshLayout: SwipeRefreshLayout? = SwipeRefreshLayout(context)
    private val message = TextView(context)

    init {
        orientation = VERTICAL
        categoriesRecyclerView!!.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        postsRecyclerView!!.layoutManager = LinearLayoutManager(context)
        postsRecyclerView.adapter = postListAdapter
        swipeRefreshLayout!!.addView(postsRecyclerView)
        swipeRefreshLayout.setOnRefreshListener(DelegatingRefreshListener(this, 1))
        postListAdapter.addLoadStateListener { states ->
            if (states.refresh !is LoadState.Loading && message.text == "Loading") message.visibility = View.GONE
        }
        message.visibility = View.GONE
        addView(message)
        addView(categoriesRecyclerView)
        addView(swipeRefreshLayout)
    }

    /** Shows the posts as a "grid" (two columns) or, for any other [type], a list. */
    fun setViewType(type: String) {
        postsRecyclerView?.layoutManager = if (type == "grid") GridLayoutManager(context, 2) else LinearLayoutManager(context)
    }

    fun showLoading() {
        message.text = "Loading"
        message.visibility = View.VISIBLE
    }

    fun showNoInternet() {
        message.text = "No internet connection"
        message.visibility = View.VISIBLE
    }

    fun resetPage() {
        pagingHelper?.reset()
    }

    /** Asks the paged source for its first page again. */
    fun loadData() {
        postListAdapter.refresh()
    }
}
