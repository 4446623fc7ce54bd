/*
 * Feeds each PagingData from the related-products flow into the related-products grid adapter, and
 * drops it while that adapter is null.
 */
package app.checkout.ui

import androidx.paging.PagingData

import logging.AppLogger

class RelatedProductsCollector(val fragment: ProductDetailFragment) : kotlinx.coroutines.flow.FlowCollector<PagingData<Any>> {
    override suspend fun emit(value: PagingData<Any>) {
        fragment.binding.relatedProductsView.postListAdapter?.let {
            AppLogger.log("Base Library", "Inside Submit Grid")
            it.submitData(value)
        }
    }
}
