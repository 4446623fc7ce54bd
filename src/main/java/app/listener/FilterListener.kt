package app.listener

import app.norvenex.android.network.models.asyncDashboard.Value

/** Told by the product list's paging source: the products of each page and whether it was empty. */
interface FilterListener {
    /**
     * list may be null, so implementations must handle that.
     */
    fun addProducts(list: List<Value>?)
    fun onProductsLoaded(empty: Boolean)
}
