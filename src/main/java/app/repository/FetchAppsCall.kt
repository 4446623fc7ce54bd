package app.repository

import app.norvenex.android.network.response.AllAppsResponse
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/** One page of the console user's apps (query: page, limit, search_field, product). */
class FetchAppsCall(private val repository: MyAppsRepository, private val query: HashMap<String, Any>) :
    suspend (CoroutineScope) -> Response<AllAppsResponse> {
    /**
     * The headers come from buildHeaders rather than getHeaders, and the Retrofit Response comes
     * back unwrapped, so the caller checks its status.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        repository.api.getAllApps(repository.buildHeaders(), query)
}
