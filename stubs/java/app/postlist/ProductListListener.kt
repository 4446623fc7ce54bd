// Stands in for the base UI library's product list listener (com.appmysite.baselibrary, not
// served): what the product list view tells the screen that set it.
package app.postlist

import android.content.Context

interface ProductListListener {
    fun openFilter()
    fun showSortDialog()
    /** The stock text format and the context the list formats it with. */
    fun getStockFormatInfo(): Pair<String, Context>
    fun onQuantityChanged(item: ItemId, newCount: Int)
    fun onProductClicked(item: ItemId)
    fun onItemsChanged(items: MutableList<ItemId>)
    fun onRetry()
    fun onRefreshComplete()
    fun onLoadMore()
}
