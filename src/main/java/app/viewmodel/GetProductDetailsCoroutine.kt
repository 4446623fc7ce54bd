package app.viewmodel

import app.network.safeApiCall
import app.repository.ProductDetailsFetch

/**
 * Fetches detailed product information.
 *
 * @param vm Reference to the ProductDetailViewModel.
 * @param endpoint The URL of the product.
 */
suspend fun getProductDetailsCoroutine(vm: ProductDetailViewModel, endpoint: String)
{
    // Execute and set the LiveData directly using value
    val response = safeApiCall { ProductDetailsFetch(vm.repository, endpoint).fetch() }
    // setValue must run on the main thread, so this coroutine has to be resumed on the main
    // dispatcher. Observers get whatever safeApiCall returns.
    vm.productLiveData.value = response
}
