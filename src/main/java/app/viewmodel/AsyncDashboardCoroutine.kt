package app.viewmodel

import app.repository.asyncDashboardFetch
import app.network.safeApiCall

/**
 * Uses value assignment, so callers must resume this on the main thread.
 */
suspend fun DashboardViewModel.asyncDashboardCoroutine(token: String) {
    dashboardData.value = safeApiCall { repository.asyncDashboardFetch(token) }
}
