package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.Resource
import app.repository.GenericApiRepository2
import app.norvenex.android.network.models.rewards.RewardDiscountModel
import app.norvenex.android.network.models.rewards.RewardsData

/**
 * Holds rewards data and the list of reward discounts as separate LiveData, each wrapped in
 * Resource.
 */
class RewardsViewModel(val repository: GenericApiRepository2) : ViewModel() {
    val rewards = MutableLiveData<Resource<RewardsData>>()
    val rewardDiscounts = MutableLiveData<Resource<List<RewardDiscountModel>>>()
}
