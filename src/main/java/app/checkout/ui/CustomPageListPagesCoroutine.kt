package app.checkout.ui

import androidx.paging.PagingData
import app.pagelist.PageItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspends for as long as uiState keeps emitting; collect returns only when the flow completes or
 * the coroutine is cancelled.
 */
suspend fun CustomPageListPagesCoroutine(
    fragment: PageListFragment
) {
    val viewModel = fragment
        .viewModel

    // Each emitted PagingData is handed to the list view, which shows its pages as they load
    val result = viewModel.uiState.collect(object : FlowCollector<PagingData<PageItem>> {
        override suspend fun emit(flowData: PagingData<PageItem>) {
            fragment.binding
                .pageListView
                .submitData(flowData)
        }
    })
    return result
}
