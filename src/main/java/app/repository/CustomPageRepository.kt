package app.repository

import app.norvenex.android.network.models.customApi.pages.CustomPageList
import app.norvenex.android.network.models.pagesData.PagesData
import base.BasePresenter
import network.ApiService

/**
 * Serves the custom pages screen: the blog categories and the posts of a custom type.
 */
class CustomPageRepository(val api: ApiService) : BasePresenter()

/** The blog categories, read as a custom page list. */
class BlogCategoriesCall(private val repository: CustomPageRepository, private val endpoint: String) :
    suspend () -> CustomPageList {
    /**
     * Only the default headers are sent, with no token, so the endpoint alone selects the list.
     */
    override suspend fun invoke() = repository.api.getCustomPageList(endpoint, repository.getHeaders())
}

/** One page of custom posts; the query carries the paging values. */
class PaginatedPagesCall(
    private val repository: CustomPageRepository,
    private val endpoint: String,
    private val query: HashMap<String, Any>
) : suspend () -> PagesData {
    /**
     * The query map is read when invoke runs, so any entries the caller changes before then are
     * sent with the request.
     */
    override suspend fun invoke() = repository.api.getPaginatedPages(endpoint, repository.getHeaders(), query)
}
