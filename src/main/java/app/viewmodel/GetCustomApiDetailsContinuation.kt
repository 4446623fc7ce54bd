package app.viewmodel

import app.network.safeApiCall
import app.repository.GetCustomApiDetailsCall

suspend fun DetailsViewModel.getCustomApiDetailsContinuation(endpoint: String) {
    postDetailItemLiveData.value = safeApiCall {
        GetCustomApiDetailsCall(repository, endpoint).call()
    }
}
