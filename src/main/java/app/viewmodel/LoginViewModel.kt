/*
 * Backs the login flow: attemptLogin starts a LoginAttempt on viewModelScope, and the LiveData
 * fields carry Resource-wrapped results, with verifyUser written by VerifyUserLoader.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.LoginRepository
import app.norvenex.android.network.models.authCookies.AuthCookiesData
import app.norvenex.android.network.models.login.LoginData
import app.norvenex.android.network.models.login.VerifyUserData
import app.norvenex.android.network.models.userProfile.UserProfileData
import app.data.Resource
import kotlinx.coroutines.launch

class LoginViewModel(val repository: LoginRepository) : ViewModel() {
    /**
     * viewModelScope runs on the main thread and is cancelled when the view model is cleared, so
     * an attempt still running at that point is cancelled.
     */
    fun attemptLogin(endpoint: String, params: HashMap<String, Any>) {
        viewModelScope.launch { LoginAttempt(this@LoginViewModel, endpoint, params).load() }
    }

    val verifyUser = MutableLiveData<Resource<VerifyUserData>>()
    val login = MutableLiveData<Resource<LoginData>>()
    val loginAttempt = MutableLiveData<Resource<LoginData>>()
    val userProfile = MutableLiveData<Resource<UserProfileData>>()
    val authCookies = MutableLiveData<Resource<AuthCookiesData>>()
}
