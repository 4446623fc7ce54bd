/*
 * Collects the product model's related-products paging flow and forwards each page snapshot to the
 * related-products list adapter. It suspends until the flow completes or the calling coroutine is
 * cancelled.
 */
package app.checkout.ui

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

suspend fun RelatedProductsPaginationCoroutine(
    fragment: ProductDetailFragment
) {
    val viewModel = fragment
        .requireProductModel()

    // Hand every page of related products to the list's adapter, if it has one
    val result = viewModel.relatedProductsFlow.collect(object : FlowCollector<PagingData<Any>> {
        override suspend fun emit(flowData: PagingData<Any>) {
            val relatedProductsView = fragment
                .binding
                .relatedProductsView
            // Snapshots emitted before the adapter exists are dropped rather than queued.
            if (relatedProductsView.postListAdapter != null) {
                AppLogger.log("Base Library", "Inside Submit list")
                relatedProductsView.postListAdapter!!
                    .submitData(
                        flowData
                    )
            }
        }
    })
    return result
}
