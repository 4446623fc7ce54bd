package app.viewmodel

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.ForgotPasswordRepository
import app.norvenex.android.network.models.forgotPassword.ForgotPasswordData
import app.data.Resource

/**
 * Only exposes the result holder; observers read it as a Resource.
 */
class ForgotPasswordViewModel(val repository: ForgotPasswordRepository) : ViewModel() {
    val result = MutableLiveData<Resource<ForgotPasswordData>>()

    /** Asks the store to email a password reset link; the outcome goes to result. */
    fun sendResetLink(url: String, email: String) {
        viewModelScope.launch { ForgotPasswordJob(this@ForgotPasswordViewModel, url, email).run() }
    }
}
