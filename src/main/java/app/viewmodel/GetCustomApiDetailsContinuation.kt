package app.viewmodel

import app.network.execute
import app.repository.GetCustomApiDetailsCall

suspend fun DetailsViewModel.getCustomApiDetailsContinuation(key: String) {
    postDetailItemLiveData.value = execute {
        GetCustomApiDetailsCall(repository, key).execute()
    }
}
