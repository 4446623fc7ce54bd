/*
 * Handles swipe-to-refresh for two kinds of screen, chosen by kind, and casts target to match. For
 * the home screen it reloads default data from the server when online, or binds the default data
 * held by the ApiData singleton when offline. For a post list view it stops the refresh spinner at
 * once. It then restarts paging and loading from the first page when Wi-Fi or cellular is
 * available, or shows the no-internet state.
 */
package app.checkout.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import config.AppConstants
import app.norvenex.android.network.ApiData
import app.utils.NetworkUtils
import com.appmysite.baselibrary.custompost.AMSPostListComposeAdapter
import com.appmysite.baselibrary.custompost.AMSPostListComposeView

// kind 0 refreshes the home fragment, any other kind refreshes a post list view
class DelegatingRefreshListener(
    val target: Any,
    val kind: Int,
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            0 -> {
                val fragment = target as HomeFragment
                val context = fragment.requireContext()

                if (NetworkUtils.isOnline(context)) {
                    val viewModel = fragment.viewModel
                    val url = AppConstants.baseUrl + "/api/wc/default"
                    // loads the default data in the view model's scope
                    viewModel.loadDefaultData(url)
                    // Checking for observers keeps repeated refreshes from stacking a new
                    // DefaultDataObserver on each swipe, which would bind the same result once per
                    // observer.
                    if (!viewModel.defaultData.hasObservers()) viewModel.defaultData.observe(
                        fragment.viewLifecycleOwner,
                        DefaultDataObserver(fragment)
                    )
                } else {
                    // Creates the shared ApiData instance on first use so the offline path has one
                    // to read from.
                    if (ApiData.instance == null) {
                        ApiData.instance = ApiData()
                    }
                    val offlineContext = fragment.requireContext()
                    fragment.bindDefaultData(ApiData.instance!!.getDefaultData(offlineContext))
                }

                return
            }
            else -> {
                val view = target as AMSPostListComposeView
                view.swipeRefreshLayout?.isRefreshing = false

                val connectivityManager = view.viewContext!!.getSystemService("connectivity") as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                var isConnected = false
                if (activeNetwork != null) {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                    // Only Wi-Fi or cellular transports count as connected; an active network with
                    // neither, such as Ethernet alone, leads to the no-internet view.
                    isConnected = networkCapabilities != null &&
                        (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                }
                if (isConnected) {
                    view.showLoading()
                    view.resetPage()
                    view.pagingHelper?.reset()
                    view.loadData()
                    val recyclerViewAdapter = view.postsRecyclerView?.adapter as AMSPostListComposeAdapter
                    recyclerViewAdapter.clearData()
                    view.postsRecyclerView?.scrollToPosition(0)
                    view.categoriesRecyclerView?.smoothScrollToPosition(0)
                } else {
                    view.showNoInternet()
                }
            }
        }
    }
}
