package app.viewmodel

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.OrderRepository
import app.data.Resource
import app.norvenex.android.network.models.userProfile.UserProfileData

/**
 * Exposes only the billing update result, wrapped in Resource and typed as UserProfileData.
 */
class BillingViewModel(val repository: OrderRepository) : ViewModel()
{
    val billingDetails = MutableLiveData<Resource<UserProfileData>>()

    /** Saves the billing (and shipping) address to the user's profile; the outcome goes to billingDetails. */
    fun updateUserProfile(url: String, token: String, params: HashMap<String, Any>) {
        viewModelScope.launch { updateBillingDetailsCoroutine(this@BillingViewModel, url, token, params) }
    }
}
