package app.viewmodel

import app.base.BasePresenter
import app.repository.MyAppsLogoutCall

/**
 * Sets value directly, so it must be called from the main thread.
 */
suspend fun MyAppsViewModel.performLogout() {
    logoutResult.value = BasePresenter.map(MyAppsLogoutCall(repository))
}
