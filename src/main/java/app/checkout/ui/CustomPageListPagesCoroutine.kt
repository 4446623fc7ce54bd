package app.checkout.ui

import androidx.paging.PagingData
import app.viewmodel.PagesViewModel
import bindings.PageListScreenBinding
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspends for as long as uiState keeps emitting; collect returns only when the flow completes or
 * the coroutine is cancelled.
 */
suspend fun CustomPageListPagesCoroutine(
    fragment: PageListFragment
) {
    val tag = fragment
        .getViewModel() as PagesViewModel

    // Each emitted page only reads the list view from the binding; the data itself is not used
    val result = tag.uiState.collect(object : FlowCollector<PagingData<*>> {
        override suspend fun emit(flowData: PagingData<*>) {
            (fragment.getBinding() as PageListScreenBinding)
                .pageListView
        }
    })
    return result
}
