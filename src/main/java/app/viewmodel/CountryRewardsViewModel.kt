/*
 * Holds the cart repository and two LiveData slots, one for the country list and one for rewards
 * data, each wrapped in a Resource.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.CartRepository
import app.norvenex.android.network.models.countries.CountryData
import app.norvenex.android.network.models.rewards.RewardsData
import app.data.Resource

class CountryRewardsViewModel(val repository: CartRepository) : ViewModel() {
    val countries = MutableLiveData<Resource<CountryData>>()

    val rewards = MutableLiveData<Resource<RewardsData>>()
}
