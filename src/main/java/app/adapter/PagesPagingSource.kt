/*
 * Loads page records 20 at a time from the given API URL through the page list repository. Each
 * record becomes a PageItem holding its rendered title and its id and parent as text. The caller's
 * query map is updated with the page and size before each request. On every successful page, the
 * raw records are passed to PagesCallback. Only a retryable first-page failure calls
 * onFirstPageFailed.
 */
package app.adapter

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.network.safeApiCall
import app.callbacks.PagesCallback
import app.pagelist.PageItem
import app.repository.PageListGetPagesCall
import app.repository.PageListRepository
import app.data.Resource

class PagesPagingSource(private val repository: PageListRepository, private val apiUrl: String, private val queryMap: HashMap<String, Any>, private val callback: PagesCallback) : PagingSource<Int, PageItem>() {

    override fun getRefreshKey(state: PagingState<Int, PageItem>): Int? {
        return 1
    }

    suspend override fun load(params: LoadParams<Int>): LoadResult<Int, PageItem> {
        return try {
            val nextPage = params.key ?: 1
            queryMap["per_page"] = 20
            queryMap["page"] = nextPage
            val pagesList: ArrayList<PageItem> = ArrayList<PageItem>()

            val result = safeApiCall(
                    continuation = PageListGetPagesCall(
                            repository, apiUrl, queryMap)::call
            )
            when (result) {
                is Resource.Success -> {
                    // The callback is called before mapping, so it gets the records as returned.
                    callback.onPagesLoaded(result.data)

                    result.data.forEach { pagePostItem ->
                        val pageItem: PageItem = PageItem()
                        // There is no fallback here. A record without a title or rendered text
                        // yields a row with a null title.
                        pageItem.title = pagePostItem.title?.rendered

                        // The id and parent are turned into strings with toString before they are
                        // stored.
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
                    // The callback fires only when page 1 fails and the failure is retryable. The
                    // error is returned in every failure case.
                    if (result.shouldRetry && nextPage == 1){
                        callback.onFirstPageFailed()

                    }
                    LoadResult.Error(Exception("Please try again later"))

                }
                else -> LoadResult.Error(Exception("Please try again later"))
            }
        } catch (e: Exception) {
            // A thrown exception becomes the load error instead of escaping load.
            LoadResult.Error(e)
        }


    }
}
