package app.viewmodel

import app.network.safeApiCall
import app.repository.ProductRelatedFetch

/**
 * Fetches products related to a specific item.
 *
 * @param vm Reference to the ProductDetailViewModel.
 * @param endpoint The URL of the related products.
 */
suspend fun getRelatedProductsCoroutine(vm: ProductDetailViewModel, endpoint: String)
{
    // Execute and set the LiveData directly using value
    val response = safeApiCall { ProductRelatedFetch(vm.repository, endpoint).fetch() }
    // The result of the related-products fetch is stored in attributeValuesLiveData. It replaces
    // any earlier value. Call this on the main thread.
    vm.attributeValuesLiveData.value = response
}
