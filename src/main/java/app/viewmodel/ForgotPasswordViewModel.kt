package app.viewmodel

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
}
