/*
 * Holds the dashboard's results as Resource values in LiveData; only loadDefaultData fills one
 * here, running the default-data call through safeApiCall and posting the outcome to defaultData.
 */
package app.viewmodel

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.AccountRepository
import app.repository.DefaultErrorGetDefaultDataCall
import app.repository.DefaultErrorRepository
import app.network.safeApiCall
import app.data.Resource
import app.norvenex.android.network.models.asyncDashboard.DashboardData
import app.norvenex.android.network.models.defaultData.DefaultData
import app.norvenex.android.network.models.userProfile.UserProfileData

class DashboardViewModel(val repository: AccountRepository): ViewModel()
{
    val dashboardData = MutableLiveData<Resource<DashboardData>>()
    val userProfileData = MutableLiveData<Resource<UserProfileData>>()
    val defaultData = MutableLiveData<Resource<DefaultData>>()

    /** Fetches the default data again (pull to refresh); the outcome goes to defaultData. */
    fun loadDefaultData(url: String) {
        // A new call is built on every refresh, around the repository's apiInterface and the given
        // url.
        val call = DefaultErrorGetDefaultDataCall(DefaultErrorRepository(repository.apiInterface), url)
        // viewModelScope runs on the main thread, so value can be set directly; a launch still
        // pending is cancelled when the ViewModel is cleared.
        viewModelScope.launch { defaultData.value = safeApiCall(call::call) }
    }
}
