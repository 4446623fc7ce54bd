package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.ForgotPasswordRepository
import app.norvenex.android.network.models.forgotPassword.ForgotPasswordData
import app.norvenex.android.utils.Resource

/**
 * Only exposes the result holder; observers read it as a Resource.
 */
class ForgotPasswordViewModel(private val repository: ForgotPasswordRepository) : ViewModel() {
    val result = MutableLiveData<Resource<ForgotPasswordData>>()
}
