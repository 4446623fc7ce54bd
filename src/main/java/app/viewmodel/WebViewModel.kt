/*
 * Holds the web view repository and the webView slot that CustomApiDataLoader fills with the
 * Resource-wrapped custom API result.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.WebviewRepository
import app.norvenex.android.network.models.customApi.webview.CustomApiWebview
import app.data.Resource

class WebViewModel(val repository: WebviewRepository) : ViewModel() {
    val webView = MutableLiveData<Resource<CustomApiWebview>>()
}
