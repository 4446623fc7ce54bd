package app.repository

import app.norvenex.android.network.models.customApi.pages.CustomPageList
import base.BasePresenter
import network.ApiService

/**
 * Serves the blog and custom post categories.
 */
class CategoryRepository(val apiInterface: ApiService) : BasePresenter()

/** The categories of a custom post type. */
class CustomPageListCall(private val repository: CategoryRepository, private val endpoint: String) :
    suspend () -> CustomPageList {
    /**
     * No token is passed, so getHeaders() gives the default headers and the endpoint is the only
     * input.
     */
    override suspend fun invoke() = repository.apiInterface.getCustomPageList(endpoint, repository.getHeaders())
}
