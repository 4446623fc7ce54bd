/*
 * Loads the user's orders 20 per page from the given API URL. The token is sent along with the
 * caller's query map, which gets the page and size written into it before each request. The
 * outcome of the first page drives the EmptyStateListener. A retryable first-page failure is
 * returned as NoConnectionException, so it can be told apart by type from other failures, which
 * all carry a generic message.
 */
package app.adapter

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.network.safeApiCall
import app.callbacks.EmptyStateListener
import app.exceptions.NoConnectionException
import app.repository.MyOrdersGetDetailsCall
import app.repository.MyOrdersRepository
import app.data.Resource

class MyOrdersPagingSource(private val repository: MyOrdersRepository, private val apiUrl: String, private val queryMap: HashMap<String, Any>, private val token: String, private val stateCallback: EmptyStateListener) : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return 1
    }

    suspend override fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val nextPage = params.key ?: 1

            queryMap["per_page"] = 20
            queryMap["page"] = nextPage


            val result = safeApiCall(
                    continuation = MyOrdersGetDetailsCall(
                            repository, apiUrl, token, queryMap)::call
            )
            when (result) {
                is Resource.Success -> {
                    // Only the first page tells whether the user has orders at all.
                    if (nextPage == 1) stateCallback.showEmpty(result.data.isNullOrEmpty())

                    // Orders are kept exactly as returned, typed as Any.
                    val posts = ArrayList<Any>()
                    posts.addAll(result.data)

                    LoadResult.Page(
                            data = posts,
                            prevKey = if (nextPage == 1) null else nextPage - 1,
                            nextKey = if (result.data.isNullOrEmpty() || result.data.size < 20) null
                            else nextPage + 1
                    )
                }

                is Resource.Failure -> {
                    // A failed first page shows the empty state; a later one leaves the orders shown.
                    if (nextPage == 1) stateCallback.showEmpty(true)

                    if (result.shouldRetry && nextPage == 1){
                        // A non-retryable failure, or a failure of any later page, falls through
                        // to the generic error below.
                        LoadResult.Error(NoConnectionException())

                    } else {
                    LoadResult.Error(Exception("Please try again later"))
                    }

                }
            }
        } catch (e: Exception) {
            // A thrown exception is returned as the error and does not change the empty state.
            LoadResult.Error(e)
        }


    }
}
