package app.viewmodel

import app.network.safeApiCall
import app.data.Resource
import app.repository.DefaultErrorGetAsyncDashboardCall
import app.norvenex.android.network.ApiData

/**
 * Stores the dashboard in the shared ApiData singleton instead of a LiveData, so no observer is
 * notified.
 */
suspend fun DefaultErrorViewModel.getAsyncDashboard(endpoint: String) {
    // The bound ::call reference serves as the suspending block, so safeApiCall runs the call
    // exactly as a lambda would.
    val response = safeApiCall(DefaultErrorGetAsyncDashboardCall(repository, endpoint)::call)
    // Only a successful response is stored; errors are ignored here
    if (response is Resource.Success) {
        // application is handed to the singleton along with the data, and any earlier dashboard
        // data stays as it was when the call fails.
        ApiData.getInstance().addAsyncDashboardData(application, response.data)
    }
}
