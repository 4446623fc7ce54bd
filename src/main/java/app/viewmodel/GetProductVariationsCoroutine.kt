package app.viewmodel

import app.network.safeApiCall
import app.repository.ProductVariationsFetch

/**
 * Fetches all variations of a specific product.
 *
 * @param vm Reference to the ProductDetailViewModel.
 * @param endpoint The URL of the product's variations.
 */
suspend fun getProductVariationsCoroutine(vm: ProductDetailViewModel, endpoint: String)
{
    // Execute and set the LiveData directly using value
    val response = safeApiCall { ProductVariationsFetch(vm.repository, endpoint).fetch() }
    // Each call overwrites the previous variations result. setValue requires the main thread, so
    // run this on the main dispatcher.
    vm.variationsLiveData.value = response
}
