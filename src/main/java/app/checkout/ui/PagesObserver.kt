/*
 * Fills the page list when the pages request reports back, and every non-null result first hides
 * the progress bar. A success sorts the pages by rendered title and turns each into a PageItem
 * carrying its title, id and parent. A failure caused by a lost connection shows the error view.
 * Other failures leave the list as it was.
 */
package app.checkout.ui

import android.view.View
import androidx.lifecycle.Observer
import app.data.Resource
import app.pagelist.PageItem
import app.norvenex.android.network.models.pagesData.PagesData
import app.norvenex.android.network.models.pagesData.PagesDataItem
import java.util.ArrayList

class PagesObserver(val fragment: PagesFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val resource = value as Resource<*>?
        if (resource != null) {
            val binding = fragment.binding
            val pBar = binding.progressBar;
            pBar.visibility = View.GONE;
            if (resource is Resource.Success) {
                val pagesData = resource.data as PagesData;
                // Sorting is skipped for zero or one page, where the order cannot change.
                if (pagesData.size > 1) pagesData.sortWith(PageTitleComparator<PagesDataItem>());
                // The fragment's pages list is appended to rather than cleared first.
                fragment.pages.addAll(pagesData);
                val items = ArrayList<PageItem>();
                for (item in pagesData) {
                    val pageItem = PageItem();
                    pageItem.title = item.title?.rendered;
                    // The ids are stored as strings, and parent is what lets the list view nest
                    // child pages.
                    pageItem.id = item.id.toString();
                    pageItem.parent = item.parent.toString();
                    items.add(pageItem);
                }
                val amsPageList = fragment.binding.pageListView;
                amsPageList.updatePageList(items);
            } else if (resource is Resource.Failure && resource.noConnection) {
                val amsPageList = fragment.binding.pageListView;
                amsPageList.showErrorView();
            }
        }
    }
}
