package app.viewmodel

import app.network.safeApiCall
import app.repository.CustomApiDataCall

class CustomApiDataLoader(private val viewModel: WebViewModel, private val apiPath: String) {
    suspend fun load() {
        // Runs the fetch and publishes its result as the only value
        // written to webView.
        viewModel.webView.value = safeApiCall(CustomApiDataCall(viewModel.repository, apiPath))
    }
}
