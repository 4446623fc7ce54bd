package app.adapter

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.data.Resource
import app.network.safeApiCall
import app.norvenex.android.network.models.postDetailResponse.PostDetailResponseItem
import app.repository.DetailsRepository
import app.repository.RelatedPostsCall

/**
 * Pages the posts related to a post from apiUrl, 20 per request; pageIndex is the number of pages
 * already shown, so the first request asks for the page after them.
 */
class DetailsPagingSource(
    private val repository: DetailsRepository,
    private val apiUrl: String,
    private val queryMap: HashMap<String, Any>,
    private val pageIndex: Int
) : PagingSource<Int, PostDetailResponseItem>() {

    /**
     * The paging state is ignored, so a refresh always restarts at the first page after the shown
     * ones.
     */
    override fun getRefreshKey(state: PagingState<Int, PostDetailResponseItem>): Int? = pageIndex + 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostDetailResponseItem> {
        val page = params.key ?: (pageIndex + 1)
        // This writes into the caller's map; each load overwrites per_page and page in it.
        queryMap["per_page"] = 20
        queryMap["page"] = page
        // With pageIndex 2, the first load asks for page 3 with no previous key, so pages 1 and 2
        // are never reloaded. A page shorter than 20 items ends the paging.
        return when (val result = safeApiCall(RelatedPostsCall(repository, apiUrl, queryMap)::invoke)) {
            is Resource.Success -> LoadResult.Page(
                data = result.data,
                prevKey = if (page == pageIndex + 1) null else page - 1,
                nextKey = if (result.data.size < 20) null else page + 1
            )
            is Resource.Failure -> LoadResult.Error(Exception("Please try again later"))
        }
    }
}
