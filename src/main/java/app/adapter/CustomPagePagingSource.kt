/*
 * Loads page records 20 at a time from the given API URL and turns them into PageItem rows for a
 * Paging 3 list. Before each request made through safeApiCall, the caller's query map is updated
 * in place with the page number and size. On success, the raw records go to PagesCallback before
 * they are mapped. A retryable failure on the first page is also reported to the callback. All
 * failures end as an error with a generic message.
 */
package app.adapter

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.network.safeApiCall
import app.callbacks.PagesCallback
import app.pagelist.PageItem
import app.repository.CustomPageRepository
import app.repository.PaginatedPagesCall
import app.data.Resource

class CustomPagePagingSource(private val repository: CustomPageRepository, private val apiUrl: String, private val queryMap: HashMap<String, Any>, private val callback: PagesCallback) : PagingSource<Int, PageItem>() {

    override fun getRefreshKey(state: PagingState<Int, PageItem>): Int? {
        return 1
    }

    suspend override fun load(params: LoadParams<Int>): LoadResult<Int, PageItem> {
        return try {
            val nextPage = params.key ?: 1

            // These keys overwrite anything the caller stored under the same names. Because the
            // map is shared, the last page number requested stays in it.
            queryMap["per_page"] = 20
            queryMap["page"] = nextPage
            val pagesList: ArrayList<PageItem> = ArrayList<PageItem>()

            val result = safeApiCall(
                    continuation = PaginatedPagesCall(
                            repository, apiUrl, queryMap)
            )
            when (result) {
                is Resource.Success -> {
                    // The callback receives the records before mapping, so it sees them without
                    // the title fallback below.
                    callback.onPagesLoaded(result.data)

                    result.data.forEach { pagePostItem ->
                        val pageItem: PageItem = PageItem()
                        // When a record has no title or no rendered title, its name is used
                        // instead.
                        pageItem.title = pagePostItem.title?.rendered ?: pagePostItem.name

                        pageItem.id = pagePostItem.id.toString()
                        pageItem.parent = pagePostItem.parent.toString()
                        pagesList.add(pageItem)
                    }

                    LoadResult.Page(
                            data = pagesList,
                            prevKey = if (nextPage == 1) null else nextPage - 1,
                            nextKey = if (result.data.isNullOrEmpty() || result.data.size < 20) null
                            else nextPage + 1
                    )
                }
               is Resource.Failure -> {
                   // Only a retryable failure on page 1 reaches the callback. Failures of later
                   // pages just return the error.
                   if (result.shouldRetry && nextPage == 1){
                       callback.onFirstPageFailed()

                   }
                   LoadResult.Error(Exception("Please try again later"))

               }
                else -> LoadResult.Error(Exception("Please try again later"))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
