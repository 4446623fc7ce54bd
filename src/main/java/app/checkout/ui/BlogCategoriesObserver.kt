/*
 * Turns blog category results into PageItem rows for the fragment's list view and shows or hides
 * the timeout image depending on connection state.
 */
package app.checkout.ui

import android.view.View
import androidx.lifecycle.Observer
import app.data.Resource
import app.pagelist.PageItem
import app.norvenex.android.network.models.blogCategories.BlogCategories

class BlogCategoriesObserver(private val fragment: BlogCategoriesFragment) : Observer<Resource<BlogCategories>?> {
    override fun onChanged(taxResource: Resource<BlogCategories>?) {
        if (taxResource != null) {
            if (taxResource is Resource.Success) {
                fragment.binding.ivTimeout.visibility = View.GONE
                val pageList = ArrayList<PageItem>()
                // Each category becomes a PageItem whose id and parent are the string forms of
                // term_id and parent.
                for (item in taxResource.data) {
                    val pageItem = PageItem()
                    pageItem.name = item.name
                    pageItem.id = item.term_id.toString()
                    pageItem.parent = item.parent.toString()
                    pageList.add(pageItem)
                }
                // The reference is replaced, not the old list emptied: the list view may still
                // hold the old one.
                fragment.items = pageList
                fragment.binding.listView.updatePageList(pageList)
            } else if (taxResource is Resource.Failure && taxResource.noConnection) {
                fragment.binding.ivTimeout.visibility = View.VISIBLE
            }
        }
    }
}
