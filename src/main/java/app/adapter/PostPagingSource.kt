/*
 * Serves pages of raw PostsDataItem objects to Paging 3 from repository.fetchPosts, with no
 * conversion to display items. It uses the same page numbering, the same page size of 20 and the
 * same error mapping as the ItemId source. It also writes per_page and page into the caller's
 * queryMap on every load. A lost connection on the first page reports NoConnectionException
 * without touching any cache.
 */
package app.adapter

import app.repository.fetchPosts
import app.network.safeApiCall
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

import app.norvenex.android.network.models.postsData.PostsDataItem
import app.exceptions.NoConnectionException
import app.repository.PostListRepository
import app.data.Resource

class PostPagingSource(val repository: PostListRepository, val apiUrl: String, val queryMap: HashMap<String, Any>):PagingSource<Int, PostsDataItem>() {
    /**
     * Always refreshes from page 1, whatever the current scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, PostsDataItem>): Int? {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostsDataItem> {
        return try {
            val nextPage: Int = params.key?:1
            queryMap["per_page"] = 20
            queryMap["page"] = nextPage
            val result = safeApiCall { repository.fetchPosts(apiUrl, queryMap) }
            val response: LoadResult<Int, PostsDataItem>
            when (result) {
                is Resource.Success -> {
                    val list = result.data
                    val posts = mutableListOf<PostsDataItem>()
                    posts.addAll(list)
                    // A null or empty list, or a page of fewer than 20 posts, ends paging. For
                    // example, 20 posts on page 2 give nextKey 3.
                    response = LoadResult.Page(
                        data = posts,
                        prevKey = if (nextPage == 1) null else nextPage - 1,
                        nextKey = if (list.isNullOrEmpty() || list.size < 20) null else  nextPage + 1
                    )
                }
                is Resource.Failure -> {
                    // Only the first page reports a lost connection as NoConnectionException.
                    // Every other failure gets a generic message.
                    if (result.noConnection) {
                        response = if (nextPage == 1){
                            LoadResult.Error(NoConnectionException())
                        }else{
                            LoadResult.Error(Exception("Please try again later"))
                        }
                    } else {
                        response = LoadResult.Error(Exception("Please try again later"))
                    }
                }
            }

            response
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

}
