/*
 * Holds four LiveData slots, each carrying a Resource result: default data, cached default data,
 * settings and init data. Each public property returns its private MutableLiveData object itself,
 * so anyone holding the view model can both observe and set these values, alongside the public
 * repository.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.repository.SplashRepository
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.network.models.initData.InitData
import app.norvenex.android.network.models.settings.SettingsData
import app.data.Resource

class AppInitViewModel(
    val repository: SplashRepository,
    private val application: Application
) : AndroidViewModel(application) {
    private val _defaultDataLiveData = MutableLiveData<Resource<DefaultData>>()
    val defaultDataLiveData: MutableLiveData<Resource<DefaultData>>
        get() {
            return _defaultDataLiveData
        }

    /**
     * Same DefaultData type as defaultDataLiveData but a separate object, so values set on one do
     * not notify observers of the other.
     */
    private val _cachedDataLiveData = MutableLiveData<Resource<DefaultData>>()
    val cachedDataLiveData: MutableLiveData<Resource<DefaultData>>
        get() {
            return _cachedDataLiveData
        }

    private val _settingsLiveData = MutableLiveData<Resource<SettingsData>>()
    val settingsLiveData: MutableLiveData<Resource<SettingsData>>
        get() {
            return _settingsLiveData
        }

    private val _initLiveData = MutableLiveData<Resource<InitData>>()
    val initLiveData: MutableLiveData<Resource<InitData>>
        get() {
            return _initLiveData
        }

}
