package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.DefaultErrorRepository
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.network.models.settings.SettingsData
import app.data.Resource

/**
 * repository stays public because the getAppSettings extension reads it. defaultData and
 * settingsData hold the wrapped results for observers.
 */
class DefaultErrorViewModel(
    val repository: DefaultErrorRepository,
    val application: Application
) : ViewModel() {

    val defaultData = MutableLiveData<Resource<DefaultData>>()
    val settingsData = MutableLiveData<Resource<SettingsData>>()

}
