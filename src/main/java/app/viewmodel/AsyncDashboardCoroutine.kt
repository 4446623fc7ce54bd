/*
 * Fetches dashboard data for endpoint via safeApiCall and publishes the resulting Resource to
 * dashboardData.
 */
package app.viewmodel

import app.repository.asyncDashboardFetch
import app.network.safeApiCall

suspend fun DashboardViewModel.asyncDashboardCoroutine(endpoint: String) {
    dashboardData.value = safeApiCall { repository.asyncDashboardFetch(endpoint) }
}
