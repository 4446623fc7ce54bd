/*
 * onViewCreated registers two observers before it launches the default-data request, so no answer
 * arrives before an observer is there to store it. A successful default data hands its endpoint
 * URLs to loadStoreData, which requests settings, init data and dashboard one after another in one
 * coroutine and then posts the same DispatchRunnable that the offline path posts. A failed default
 * data falls back to what ApiData already holds, and only when that holds no endpoints does
 * showRetry build a separate DefaultErrorViewModel to drive the retries. The ApiData singleton and
 * AppConstants.shouldLoadDefaultData are the state this screen shares with the rest of the app.
 */
package screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.DispatchRunnable
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.base.ViewModelFactory
import app.data.Resource
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.defaultData.DefaultData
import app.pagelist.PageItem
import app.pagelist.PageListListener
import app.repository.DefaultErrorRepository
import app.repository.SplashRepository
import app.utils.NetworkUtils
import app.viewmodel.AppInitViewModel
import app.viewmodel.DefaultErrorViewModel
import app.viewmodel.getAsyncDashboard
import app.viewmodel.getDefaultDataV1
import app.viewmodel.getAppSettings
import app.viewmodel.getDefaultDataV2Coroutine
import app.viewmodel.getInitDataCoroutine
import app.viewmodel.getSettingsCoroutine
import app.viewmodel.splashDashboardCoroutine
import bindings.FrameBinding
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import config.AppConstants
import kotlinx.coroutines.launch

/**
 * The start screen (MainActivity's first): the splash while the store's data loads. It fetches
 * the default data, then the app settings, init data and dashboard it names, stores them, and
 * opens HomeActivity. Without the default data (offline, server error) home opens on what is stored;
 * with none stored either, the error view's RETRY loads it again.
 */
class HomeRedirectFragment : BaseFragment<FrameBinding, SplashRepository, AppInitViewModel>() {

    /**
     * The root must be a FrameLayout, because showRetry adds the error view to it and looks up
     * progress_bar inside it. Any other root type makes this cast throw.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FrameBinding(inflater.inflate(R.layout.fragment_start, container, false) as FrameLayout)

    /**
     * The repository sits on an API service made from apiClient. showRetry builds its own
     * repository from the same client.
     */
    override fun createPresenter() = SplashRepository(androidx.databinding.ApiServiceFactory.create(apiClient))

    override fun getViewModelClass() = AppInitViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only Success is stored; loading and error states are ignored. The settings requested
        // later by loadStoreData land here.
        viewModel.settingsLiveData.observe(viewLifecycleOwner) {
            if (it is Resource.Success) ApiData.getInstance().saveSettingsData(requireContext(), it.data)
        }
        viewModel.defaultDataLiveData.observe(viewLifecycleOwner) {
            // A successful fetch is stored as JSON and clears shouldLoadDefaultData before the
            // follow-up requests start.
            if (it is Resource.Success) {
                ApiData.getInstance().saveDefaultData(requireContext(), Gson().toJson(it.data))
                AppConstants.shouldLoadDefaultData = false
                loadStoreData(it.data)
            } else if (ApiData.getInstance().getDefaultData(requireContext()).api_version_info == null) {
                showRetry(view as FrameLayout)
            } else {
                // The fetch failed but usable data is stored, so the screen moves on with that
                // data without asking the user.
                view.post(DispatchRunnable(this, 2))
            }
        }
        // Launching in the view lifecycle's scope cancels the request if the view is destroyed, so
        // nothing touches a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            getDefaultDataV2Coroutine(viewModel, AppConstants.baseUrl + "/api/wc/default")
        }
    }

    /** The settings, init data and dashboard from the endpoints [data] gives, then home. */
    private fun loadStoreData(data: DefaultData) {
        val api = data.api_version_info
        // The three requests run in the order written inside one coroutine. A missing URL skips
        // only its own request.
        viewLifecycleOwner.lifecycleScope.launch {
            api?.api_ams_wc_get_settings?.apiUrl?.let { getSettingsCoroutine(viewModel, it) }
            api?.api_ams_wc_get_init?.apiUrl?.let { getInitDataCoroutine(viewModel, it) }
            api?.api_ams_wc_get_async_dashboard?.apiUrl?.let { viewModel.splashDashboardCoroutine(it) }
            // view is null once the view is gone, and then nothing is posted.
            view?.post(DispatchRunnable(this@HomeRedirectFragment, 2))
        }
    }

    /** The failure with a RETRY that reloads the default data, settings and dashboard through DefaultErrorViewModel, stores them, then opens home. */
    private fun showRetry(root: FrameLayout) {
        // ViewModelProvider returns the same DefaultErrorViewModel for this fragment on every
        // call. Repeated RETRY taps therefore share one instance and its LiveData.
        val reload = ViewModelProvider(this, ViewModelFactory(requireActivity().application,
            DefaultErrorRepository(androidx.databinding.ApiServiceFactory.create(apiClient))))[DefaultErrorViewModel::class.java]
        val errorView = AMSPageListComposeView(requireContext())
        // When the device is online the failure came from the server, so the screen shows the
        // general error; otherwise it shows the no-connection view.
        if (NetworkUtils.isOnline(requireContext())) errorView.showErrorView() else errorView.showNoInternetView()
        errorView.setPageListener(object : PageListListener {
            // The error view raises no item or title-bar actions that matter here; only onRefresh
            // does something.
            override fun onItemClick(pageItem: PageItem) {}
            override fun onTitleBarAction(action: AMSTitleBar.LeftButton) {}
            override fun onRefresh() {
                viewLifecycleOwner.lifecycleScope.launch {
                    reload.getDefaultDataV1(AppConstants.baseUrl + "/api/wc/default")
                    // The value is read right after the request. If it is not Success, the
                    // coroutine ends, the error view stays up and the user can tap RETRY again.
                    val data = (reload.defaultData.value as? Resource.Success)?.data ?: return@launch
                    ApiData.getInstance().saveDefaultData(requireContext(), Gson().toJson(data))
                    AppConstants.shouldLoadDefaultData = false
                    data.api_version_info?.api_ams_wc_get_settings?.apiUrl?.let { reload.getAppSettings(it) }
                    (reload.settingsData.value as? Resource.Success)?.let { ApiData.getInstance().saveSettingsData(requireContext(), it.data) }
                    data.api_version_info?.api_ams_wc_get_async_dashboard?.apiUrl?.let { reload.getAsyncDashboard(it) }
                    root.post(DispatchRunnable(this@HomeRedirectFragment, 2))
                }
            }
        })
        // The spinner is hidden before the error view is added, so the two never show together.
        root.findViewById<View>(R.id.progress_bar).visibility = View.GONE
        root.addView(errorView)
    }
}
