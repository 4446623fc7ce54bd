/*
 * Stores safeApiCall's result for endpoint's details in postDetailItemLiveData through setValue,
 * so callers must run it on the main thread.
 */
package app.viewmodel

import app.network.safeApiCall
import app.repository.GetCustomApiDetailsCall

suspend fun DetailsViewModel.getCustomApiDetails(endpoint: String) {
    postDetailItemLiveData.value = safeApiCall {
        GetCustomApiDetailsCall(repository, endpoint).call()
    }
}
