package app.adapter

import android.text.Html
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.data.Resource
import app.exceptions.NoConnectionException
import app.listener.FilterListener
import app.network.safeApiCall
import app.norvenex.android.network.models.defaultData.DefaultData
import app.postlist.ItemId
import app.repository.ProductListRepository

/**
 * Pages the products of apiUrl (with the list's sort and filter query), 20 per request, keyed by
 * page number from 1. Each page's products go to the listener, and the items are laid out as the
 * store's product settings say (grid or list). hasFilters tells that the query carries filters.
 */
class ProductListPagingSource(
    private val repository: ProductListRepository,
    private val apiUrl: String,
    private val queryMap: HashMap<String, Any>,
    private val defaultData: DefaultData,
    private val listener: FilterListener,
    val hasFilters: Boolean
) : PagingSource<Int, ItemId>() {

    override fun getRefreshKey(state: PagingState<Int, ItemId>): Int? = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ItemId> {
        val page = params.key ?: 1
        // This writes into the caller's map, so any later use of that map sees the last page
        // requested.
        queryMap["per_page"] = 20
        queryMap["page"] = page
        val result = safeApiCall { repository.api.getNewProducts(apiUrl, repository.getHeaders(), queryMap) }
        return when (result) {
            is Resource.Success -> {
                val products = result.data
                listener.addProducts(products)
                // An empty first page is an empty list (no product matches the filters, if any).
                if (page == 1) listener.onProductsLoaded(products.isEmpty())
                // Any style other than "grid", including a missing one, lays the items out as a
                // list.
                val grid = defaultData.theme?.app_settings?.product_settings?.product_view_style == "grid"
                val items = products.map { product ->
                    ItemId().apply {
                        id = product.id.toString()
                        // A null name becomes an empty title; HTML tags are removed and entities
                        // are decoded.
                        title = Html.fromHtml(product.name ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
                        // A product with no images gets an empty image URL, not null.
                        image = product.images?.firstOrNull()?.src ?: ""
                        content = product.price
                        excerpt = product.regular_price
                        link = product.permalink
                        isGrid = grid
                        isList = !grid
                    }
                }
                // A page shorter than 20 products ends the paging; page 1 has no previous key.
                LoadResult.Page(
                    data = items,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (products.size < 20) null else page + 1
                )
            }
            is Resource.Failure -> {
                // A failed first page is reported as empty, so the empty state shows rather than
                // an old list.
                if (page == 1) listener.onProductsLoaded(true)
                // A lost connection gets its own exception type, so the UI can tell it apart from
                // other failures.
                LoadResult.Error(if (result.noConnection) NoConnectionException() else Exception("Please try again later"))
            }
        }
    }
}
