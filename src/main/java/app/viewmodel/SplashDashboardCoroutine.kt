package app.viewmodel

import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.asyncDashboard.DashboardData
import app.norvenex.android.utils.Resource

/**
 * Only a Success result is saved; any other result leaves the stored dashboard untouched.
 */
suspend fun SplashViewModel.splashDashboardCoroutine(token: String){
    val result = apiService.getAsyncDashboard(token)
    if (result is Resource.Success) {
        val data = result.data as DashboardData
        // Throws if ApiData has no instance, because of the non-null assertion.
        ApiData.getInstance()!!.saveDashboardData(dashboardData, data)
    }

}
