package app.viewmodel

import app.network.execute
import app.repository.DefaultErrorGetAppSettingsCall

suspend fun DefaultErrorViewModel.getSettingsContinuation(key: String) {
    // Whatever execute returns is posted to settingsData, so observers receive that wrapped
    // result.
    settingsData.value = execute {
        DefaultErrorGetAppSettingsCall(repository, key).execute()
    }
}
