package app.checkout.ui

import android.view.View
import androidx.lifecycle.Observer
import app.data.Resource
import app.norvenex.android.network.models.pagesData.PagesData
import app.pagelist.PageItem

/**
 * The custom posts PageListFragment pages through, one page at a time: they join the items a tap
 * is matched against (named by title); the first page ends the progress bar.
 */
class PagesResultObserver(private val fragment: PageListFragment) : Observer<Resource<PagesData>?> {
    override fun onChanged(value: Resource<PagesData>?) {
        // Loading and failure results are ignored: only a success hides the progress bar and adds
        // items.
        if (value !is Resource.Success) return
        fragment.hideProgressBar()
        // Items are appended and never cleared, so each page adds to the pages before it.
        for (post in value.data) {
            fragment.items.add(PageItem().apply {
                id = post.id.toString()
                // A post without a rendered title is listed by its name.
                name = post.title?.rendered ?: post.name
                parent = post.parent.toString()
            })
        }
    }
}
