package app.viewmodel

import app.repository.billingDetailsUpdate
import app.network.safeApiCall

/**
 * Updates the user's billing details.
 *
 * @param vm Reference to the BillingViewModel.
 * @param endpoint The URL of the address update.
 * @param token The signed-in user's token.
 * @param body The billing details payload.
 */
suspend fun updateBillingDetailsCoroutine(vm: BillingViewModel, endpoint: String, token: String, body: HashMap<String, Any>)
{
    // Execute and set the LiveData directly using value
    val response = safeApiCall { vm.repository.billingDetailsUpdate(endpoint, token, body) }
    // The update's result is published as UserProfileData. setValue requires the main thread, so
    // resume this coroutine on the main dispatcher before assigning.
    vm.billingDetails.value = response

}
