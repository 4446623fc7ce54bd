package app.viewmodel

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
}
