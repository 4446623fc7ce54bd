package app.viewmodel

import app.repository.billingDetailsUpdate
import app.network.safeApiCall

/**
 * Updates the user's billing details.
 *
 * @param vm Reference to the BillingViewModel.
 * @param token The authentication token.
 * @param email The email address of the user.
 * @param body The billing details payload.
 */
suspend fun updateBillingDetailsCoroutine(vm: BillingViewModel, token: String, email: String, body: HashMap<String, Any>)
{
    // Execute and set the LiveData directly using value
    val response = safeApiCall { vm.repository.billingDetailsUpdate(token, email, body) }
    // The update's result is published as UserProfileData. setValue requires the main thread, so
    // resume this coroutine on the main dispatcher before assigning.
    vm.billingDetails.value = response

}
