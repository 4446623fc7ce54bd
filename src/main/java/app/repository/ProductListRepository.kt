package app.repository

import app.norvenex.android.network.models.filterSort.FilterResponse
import base.BasePresenter
import network.ApiService

/**
 * Serves the product list: its pages of products and the attributes it can be filtered by.
 */
class ProductListRepository(val api: ApiService) : BasePresenter()

/**
 * The attributes the product list can be filtered by, fetched with the default headers and no
 * token.
 */
class FilterListCall(private val repository: ProductListRepository, private val endpoint: String) :
    suspend () -> List<FilterResponse> {
    override suspend fun invoke() = repository.api.getFilterList(endpoint, repository.getHeaders())
}
