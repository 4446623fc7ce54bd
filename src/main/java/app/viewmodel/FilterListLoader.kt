package app.viewmodel

import app.base.BasePresenter
import app.repository.FilterListContinuation

class FilterListLoader(private val viewModel: ProductListViewModel, private val filterPath: String) {
    suspend fun load() {
        // Publishes the filter fetch result for filterPath into filterList, which
        // ProductListViewModel owns.
        viewModel.filterList.value = BasePresenter.execute(FilterListContinuation(viewModel.repository, filterPath, null))
    }
}
