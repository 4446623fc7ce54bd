/*
 * Suspends while collecting the related-products flow into RelatedProductsCollector.
 */
package app.checkout.ui

suspend fun ProductDetailFragment.relatedProductsPagination() {
    requireProductModel().relatedProductsFlow.collect(RelatedProductsCollector(this))
}
