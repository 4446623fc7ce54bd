/*
 * Logs out and stores the safeApiCall result in logoutResult.
 */
package app.viewmodel

import app.network.safeApiCall
import app.repository.MyAppsLogoutCall

suspend fun MyAppsViewModel.performLogout() {
    logoutResult.value = safeApiCall(MyAppsLogoutCall(repository)::call)
}
