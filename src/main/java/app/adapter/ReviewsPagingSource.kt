/*
 * Loads a product's reviews page by page, twenty per request, with page numbers from 1 as keys.
 * Each load writes per_page and page into the shared queryMap before the call, so afterwards the
 * map holds the values of the most recent page requested.
 */
package app.adapter

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.data.Resource
import app.network.safeApiCall
import app.norvenex.android.network.models.reviews.ReviewDataItem
import app.repository.ReviewsGetAllCall
import app.repository.ReviewsRepository

/**
 * Pages a product's reviews from apiUrl (the reviews URL), 20 per request, keyed by page number
 * from 1; the paging values are written into queryMap.
 */
class ReviewsPagingSource(
    private val repository: ReviewsRepository,
    private val apiUrl: String,
    private val queryMap: HashMap<String, Any>
) : PagingSource<Int, ReviewDataItem>() {

    /**
     * A refresh always restarts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ReviewDataItem>): Int? = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReviewDataItem> {
        val page = params.key ?: 1
        queryMap["per_page"] = 20
        queryMap["page"] = page
        // A full page of 20 gives the next key. Fewer end the list. A failure gives only the
        // generic message.
        return when (val result = safeApiCall(ReviewsGetAllCall(repository, apiUrl, queryMap)::call)) {
            is Resource.Success -> LoadResult.Page(
                data = result.data,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (result.data.size < 20) null else page + 1
            )
            is Resource.Failure -> LoadResult.Error(Exception("Please try again later"))
        }
    }
}
