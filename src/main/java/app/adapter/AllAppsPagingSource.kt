/*
 * Loads one page of the user's apps for a Paging 3 list. It sends the page number, a page size of
 * 20, the search text and a fixed product value to the repository call on the IO dispatcher. Each
 * returned item is copied into an AppItem, and its numeric technology code is turned into a label.
 * A 401, whether as the HTTP status or as the body code, is reported to the UnauthorizedListener
 * before the page fails. Every other failure, including thrown exceptions, becomes
 * LoadResult.Error.
 */
package app.adapter

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.appdata.AppItem
import app.callbacks.UnauthorizedListener
import app.repository.FetchAppsCall
import app.repository.MyAppsRepository
import app.norvenex.android.network.response.AllAppsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class AllAppsPagingSource(private val repository: MyAppsRepository, private val search: String, private val invalidator: UnauthorizedListener) : PagingSource<Int, AppItem>() {

    /**
     * A refresh always restarts from page 1, not near the current scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, AppItem>): Int? {
        return 1
    }

    suspend override fun load(params: LoadParams<Int>): LoadResult<Int, AppItem>  = try {

        val apps = ArrayList<AppItem>()
        // Paging passes a null key on the first load, so page numbering starts at 1.
        val nextPage = params.key ?: 1


        val queryMap: HashMap<String, Any> = HashMap()
        queryMap["page"] = nextPage
        queryMap["limit"] = 20
        queryMap["search_field"] = search
        queryMap["product"] = "woocommerce"


        val response :Response<AllAppsResponse> = withContext(Dispatchers.IO, FetchAppsCall(
            repository, queryMap))
       if(response.isSuccessful){

           val responseBody = response.body()
           if (responseBody != null) {
               // A page is produced only when the HTTP call succeeds and the body's own code is
               // also 200. The two are checked separately.
               if (responseBody.code == 200) {
                responseBody.data?.forEach { appItemData ->
                   val app = AppItem()
                   app.name = appItemData.app_name
                   app.id = appItemData.id
                   app.clientId = appItemData.client_id
                   app.clientSecret = appItemData.client_secret
                   app.image = appItemData.image
                   // Codes 2 to 5 get their own labels. Any other value, 1 included, falls through
                   // to Unspecified.
                   when (appItemData.website_technology) {
                       2 -> {
                           app.technology = "Web to App"
                       }
                       3 -> {
                           app.technology = "Custom App"

                       }
                       4 -> {
                           app.technology = "WordPress App"

                       }

                       5 -> {
                           app.technology = "WooCommerce App"

                       }
                       else -> {
                           app.technology = "Unspecified"

                       }
                   }

                   apps.add(app)
               }
                 LoadResult.Page(
                    data = apps,
                    prevKey = if (nextPage == 1) null else nextPage - 1,
                    nextKey = if (responseBody.data.isNullOrEmpty() || responseBody.data.size < 20) null
                    else nextPage + 1
                )
            } else if (responseBody.code == 401) {
                invalidator.onUnauthorized()
                LoadResult.Error(Exception("Null Pointer"))
            } else {
                LoadResult.Error(Exception("Null Pointer"))
            }
        } else {
            LoadResult.Error(Exception("Null Pointer"))
        }
           }
        else {
           // Only a 401 means the session expired; any other HTTP error is a failed load.
           if (response.code() == 401) invalidator.onUnauthorized()
           LoadResult.Error(Exception("Null Pointer"))

       }

    } catch (e: Exception) {
        // Anything thrown by the call or by the mapping is returned as an error, so the list shows
        // a failed load.
        LoadResult.Error(e)
    }
}
