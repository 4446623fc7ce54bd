/*
 * Shows a web page in the fragment's WebView. A url argument is loaded at once. Otherwise
 * custom_api is appended to the store's custom API URL and loaded through CustomApiDataLoader, and
 * the page URL then comes from the view model's webView result.
 */
package app.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.data.Resource
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.repository.WebviewRepository
import app.toast.ToastHelper
import app.viewmodel.CustomApiDataLoader
import app.viewmodel.WebViewModel
import bindings.WebViewBinding
import kotlinx.coroutines.launch

/**
 * A web page in the app: `url`, or the page a custom API names (`custom_api`: a page id or slug),
 * whose URL WebViewModel fetches first.
 */
class WebViewFragment : BaseFragment<WebViewBinding, WebviewRepository, WebViewModel>() {

    /**
     * The binding is built by hand: the layout's root must be a FrameLayout, and simple_web_view
     * is looked up inside it.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebViewBinding {
        val view = inflater.inflate(R.layout.fragment_web_view, container, false)
        return WebViewBinding(view as FrameLayout, view.findViewById(R.id.simple_web_view))
    }

    override fun createPresenter() = WebviewRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    override fun getViewModelClass() = WebViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val customApi = arguments?.getString("custom_api")
        // With no custom_api, the url argument is loaded, or an empty string when it is missing,
        // and no observer is registered.
        if (customApi.isNullOrEmpty()) {
            binding.simpleWebView.loadUrl(arguments?.getString("url") ?: "")
            return
        }
        // The observer is registered before the load is launched.
        viewModel.webView.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> binding.simpleWebView.loadUrl(result.data.url ?: "")
                is Resource.Failure -> ToastHelper.error(requireContext(), result.errorBody?.message ?: getString(R.string.page_not_loaded)).show()
                // A null value carries nothing to show.
                null -> Unit
            }
        }
        // The page id or slug becomes the last path segment, so base "…/custom" and "about" give
        // "…/custom/about".
        val api = ApiData.getInstance().getDefaultData(requireContext()).api_version_info?.api_ams_wc_custom_api?.apiUrl
        lifecycleScope.launch { CustomApiDataLoader(viewModel, "$api/$customApi").load() }
    }
}
