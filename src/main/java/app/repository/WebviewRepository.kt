package app.repository

import app.norvenex.android.network.models.customApi.webview.CustomApiWebview
import base.BasePresenter
import network.ApiService

/**
 * Serves the pages of a custom API shown in a web view.
 */
class WebviewRepository(val api: ApiService) : BasePresenter()

/**
 * Only the default headers are sent. The endpoint is passed through unchanged, and nothing is
 * cached.
 */
class CustomApiDataCall(private val repository: WebviewRepository, private val endpoint: String) :
    suspend () -> CustomApiWebview {
    override suspend fun invoke() = repository.api.getCustomApiData(endpoint, repository.getHeaders())
}
