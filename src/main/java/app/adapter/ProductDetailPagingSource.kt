/*
 * Runs the store's product search for one SKU plus the attributes picked on the detail screen, ten
 * products per request, with page numbers from 1 as keys. Each load copies the picked attributes
 * into a new query, so the caller's map never changes between loads. Every successful page is also
 * handed to the listener. Only the first page tells the listener whether anything matched.
 */
package app.adapter

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.data.Resource
import app.listener.FilterListener
import app.network.safeApiCall
import app.norvenex.android.network.models.asyncDashboard.Value
import app.norvenex.android.network.models.defaultData.DefaultData
import app.repository.ProductDetailsRepository
import app.repository.newProductsFetch

/**
 * Pages the products of the store's product search that match a SKU and the attributes picked
 * on the detail screen (the variation to show), 10 per request, keyed by page number from 1.
 */
class ProductDetailPagingSource(
    private val repository: ProductDetailsRepository,
    private val sku: String,
    private val selectedAttributes: HashMap<String, Any>,
    private val defaultData: DefaultData,
    private val listener: FilterListener
) : PagingSource<Int, Value>() {

    /**
     * A refresh always starts again from page 1, whatever position was in view.
     */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        // If the default data has no search URL, the load fails with the generic error and sends
        // no request.
        val url = defaultData.api_version_info?.api_ams_wc_get_search_products?.apiUrl
            ?: return LoadResult.Error(Exception("Please try again later"))
        val page = params.key ?: 1
        // Keys in selectedAttributes named sku, per_page or page are replaced by the values set
        // below.
        val query = HashMap<String, Any>(selectedAttributes)
        query["sku"] = sku
        query["per_page"] = 10
        query["page"] = page
        return when (val result = safeApiCall { repository.newProductsFetch(url, query) }) {
            is Resource.Success -> {
                listener.addProducts(result.data)
                // Only page 1 reports emptiness. For example, a first page of 0 products calls
                // onProductsLoaded(true).
                if (page == 1) listener.onProductsLoaded(result.data.isEmpty())
                // A short page ends the paging. For example, 7 products on page 2 give a null
                // nextKey. Exactly 10 give key 3, which may come back empty.
                LoadResult.Page(
                    data = result.data,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (result.data.size < 10) null else page + 1
                )
            }
            is Resource.Failure -> LoadResult.Error(Exception("Please try again later"))
        }
    }
}
