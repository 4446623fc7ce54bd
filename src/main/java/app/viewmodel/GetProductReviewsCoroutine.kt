package app.viewmodel

import app.network.safeApiCall
import app.repository.ProductReviewsFetch

/**
 * Fetches reviews for a specific product using parameters for filtering.
 *
 * @param vm Reference to the ProductDetailViewModel.
 * @param productId The unique identifier of the product.
 * @param filterParams Map of filtering parameters.
 */
suspend fun getProductReviewsCoroutine(vm: ProductDetailViewModel, productId: String, filterParams: HashMap<String, Any>)
{
    // Execute and set the LiveData directly using value
    val response = safeApiCall { ProductReviewsFetch(vm.repository, productId, filterParams).fetch() }
    // filterParams goes to the fetch as given. Each call replaces the previous reviews result.
    // Assign on the main thread, as setValue requires.
    vm.reviewsLiveData.value = response
}
