/*
 * Holds LiveData for the available shipping methods and the user profile, and submitShipping hands
 * an endpoint and chosen method to submitShippingCoroutine.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ShippingRepository
import app.norvenex.android.network.models.shipping.ShippingMethodModel
import app.norvenex.android.network.models.shipping.ShippingMethodResponse
import app.norvenex.android.network.models.userProfile.UserProfileData
import app.data.Resource
import kotlinx.coroutines.launch

class ShippingViewModel(val repository: ShippingRepository) : ViewModel() {
    val shippingMethods = MutableLiveData<Resource<List<ShippingMethodResponse>>>()

    val profile = MutableLiveData<Resource<UserProfileData>>()

    /**
     * Returns immediately; the work runs in viewModelScope and is cancelled when this ViewModel is
     * cleared.
     */
    fun submitShipping(endpoint: String, shippingMethod: ShippingMethodModel) {
        viewModelScope.launch {
            submitShippingCoroutine(endpoint, shippingMethod)
        }
    }
}
