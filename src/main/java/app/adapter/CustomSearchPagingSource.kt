/*
 * Loads search results 20 at a time from the given API URL for a Paging 3 list and keeps each
 * result exactly as returned, with no mapping to a row type. Page number and size are written into
 * the caller's query map before each request. A failure returns a generic error and calls no
 * listener.
 */
package app.adapter

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.network.safeApiCall
import app.repository.CustomSearchFetchCall
import app.repository.CustomSearchRepository
import app.data.Resource

class CustomSearchPagingSource(private val repository: CustomSearchRepository,
                               private val apiUrl: String, private val queryMap: HashMap<String, Any>
) : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return 1
    }

    suspend override fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val nextPage = params.key ?: 1

            queryMap["per_page"] = 20
            queryMap["page"] = nextPage


            val result = safeApiCall(
                    continuation = CustomSearchFetchCall(
                            repository, apiUrl, queryMap)::call
            )
            when (result) {
                is Resource.Success -> {
                    // Results are copied into a list of Any, so the page holds whatever element
                    // type the call returns.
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
                    LoadResult.Error(Exception("Please try again later"))
                }
            }
        } catch (e: Exception) {
            // A thrown exception is passed on to the list as the load error.
            LoadResult.Error(e)
        }


    }
}
