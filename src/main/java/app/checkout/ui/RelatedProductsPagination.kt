package app.checkout.ui

suspend fun ProductDetailsFragment.relatedProductsPagination() {
    // Collection suspends for as long as the flow stays active, so this never returns while pages
    // keep coming.
    requireProductModel().relatedProductsData.collect(RelatedProductsCollector(this))
}
