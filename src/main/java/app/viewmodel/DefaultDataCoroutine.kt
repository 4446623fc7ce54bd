package app.viewmodel

import app.base.BasePresenter
import app.repository.DefaultErrorGetDefaultDataCall

/**
 * Writes to defaultData directly, so it must be called on the main thread.
 */
suspend fun DefaultErrorViewModel.getDefaultDataV1(appId: String) {
    this.defaultData.value = BasePresenter.map(DefaultErrorGetDefaultDataCall(repository, appId))
}
