package app.repository

/**
 * Reads apiInterface, the field name AccountRepository uses for its ApiService.
 */
suspend fun AccountRepository.asyncDashboardFetch(endpoint:String) = apiInterface!!.getAsyncDashboard(endpoint,getHeaders())
