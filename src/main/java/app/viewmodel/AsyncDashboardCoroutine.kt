package app.viewmodel

/**
 * Uses value assignment, so callers must resume this on the main thread.
 */
suspend fun HomeViewModel.asyncDashboardCoroutine(token: String) {
    dashboardData.value = repository.getAsyncDashboard(token)
}
