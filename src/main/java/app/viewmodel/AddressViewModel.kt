/*
 * Holds the repository and a profile LiveData that AddressProfileLoader fills with a
 * Resource-wrapped user profile.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.Resource
import app.repository.AddressRepository
import app.norvenex.android.network.models.userProfile.UserProfileData

class AddressViewModel(val repository: AddressRepository) : ViewModel() {
    val profile = MutableLiveData<Resource<UserProfileData>>()
}
