package app.viewmodel

import app.network.safeApiCall
import app.repository.ProductReviewsFetch

/**
 * Fetches reviews for a specific product using parameters for filtering.
 *
 * @param vm Reference to the ProductDetailViewModel.
 * @param endpoint The URL of the product reviews.
 * @param filterParams Map of filtering parameters.
 */
suspend fun getProductReviewsCoroutine(vm: ProductDetailViewModel, endpoint: String, filterParams: HashMap<String, Any>)
{
    // Execute and set the LiveData directly using value
    val response = safeApiCall { ProductReviewsFetch(vm.repository, endpoint, filterParams).fetch() }
    // filterParams goes to the fetch as given. Each call replaces the previous reviews result.
    // Assign on the main thread, as setValue requires.
    vm.reviewsLiveData.value = response
}
