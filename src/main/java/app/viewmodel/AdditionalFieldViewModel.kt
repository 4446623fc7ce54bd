/*
 * Holds Resource-wrapped network results as LiveData; RegisterUserAction uses the repository here
 * and writes its outcome to loginResult.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.Resource
import app.repository.AdditionalFieldRepository
import app.norvenex.android.network.models.authCookies.AuthCookiesData
import app.norvenex.android.network.models.login.LoginData
import app.norvenex.android.network.models.userProfile.UserProfileData

class AdditionalFieldViewModel(val repository: AdditionalFieldRepository) : ViewModel() {
    /**
     * Same type as userProfile but a separate holder, so writes to one never reach observers of
     * the other.
     */
    val profile = MutableLiveData<Resource<UserProfileData>>()
    val loginResult = MutableLiveData<Resource<LoginData>>()
    val authCookies = MutableLiveData<Resource<AuthCookiesData>>()
    val userProfile = MutableLiveData<Resource<UserProfileData>>()
}
