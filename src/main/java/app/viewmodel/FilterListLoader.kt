/*
 * Fetches the filter attributes at one path into the product list view model's filterList.
 */
package app.viewmodel

import app.network.safeApiCall
import app.repository.FilterListCall

class FilterListLoader(private val viewModel: ProductListViewModel, private val filterPath: String) {
    suspend fun load() {
        viewModel.filterList.value = safeApiCall(FilterListCall(viewModel.repository, filterPath))
    }
}
