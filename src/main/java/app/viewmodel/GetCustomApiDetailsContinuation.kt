package app.viewmodel

import app.network.safeApiCall
import app.repository.GetCustomApiDetailsCall

suspend fun DetailsViewModel.getCustomApiDetailsContinuation(key: String) {
    postDetailItemLiveData.value = safeApiCall {
        GetCustomApiDetailsCall(repository, key).call()
    }
}
