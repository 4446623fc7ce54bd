/*
 * Keeps the profile screen's API results, one MutableLiveData per operation, each holding a
 * Resource. Edit and change-password calls launch here in viewModelScope. Country, user and delete
 * calls live in extension functions in the same package and write the matching LiveData. Values
 * are set on viewModelScope's main dispatcher, as LiveData.value requires.
 */
package app.viewmodel

import app.network.safeApiCall
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Resource
import app.repository.ChangePasswordCall
import app.repository.ProfileEditUserCall
import app.repository.ProfileRepository
import app.norvenex.android.network.models.changePassword.ChangePasswordData
import app.norvenex.android.network.models.countries.CountryData
import app.norvenex.android.network.models.userProfile.UserProfileData
import java.util.HashMap
import kotlinx.coroutines.launch

class ProfileViewModel(val repository: ProfileRepository): ViewModel() {

    val userProfileResult = MutableLiveData<Resource<UserProfileData>>()
    val changePasswordResult = MutableLiveData<Resource<ChangePasswordData>>()
    val editProfileResult = MutableLiveData<Resource<UserProfileData>>()
    val countryResult = MutableLiveData<Resource<CountryData>>()
    val deleteUserResult = MutableLiveData<Resource<UserProfileData>>()
    /** Whether a user is signed in, as the account screen shows it. */
    val isLoggedIn = MutableLiveData<Boolean>()

    /**
     * Returns the launched Job, so a caller can cancel or join it. A null url becomes an empty
     * string and null params become an empty map.
     */
    fun editProfile(url: String?, token: String, params: HashMap<String, Any>?) = viewModelScope.launch {
        editProfileResult.value = safeApiCall(ProfileEditUserCall(repository, url.orEmpty(), token, params ?: HashMap())::call)
    }

    fun changePassword(url: String?, token: String, params: HashMap<String, String>?) {
        viewModelScope.launch {
            changePasswordResult.value = safeApiCall(ChangePasswordCall(repository, url.orEmpty(), token, params ?: HashMap()))
        }
    }

    /** Deletes the account of the token's user; the outcome goes to deleteUserResult. */
    fun launchDeleteUser(url: String, userId: String, token: String) {
        // deleteUser takes token before userId, so the argument order here differs from this
        // method's parameters.
        viewModelScope.launch { deleteUser(url, token, userId) }
    }
}
