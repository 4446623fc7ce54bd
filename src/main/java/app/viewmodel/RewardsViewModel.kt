/*
 * Exposes rewards settings and reward discounts as LiveData; each public method launches a
 * coroutine that hands this view model to a fetch helper.
 */
package app.viewmodel

import app.norvenex.android.network.models.rewards.EffectiveRewardsDiscountModel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.Resource
import app.repository.RewardsRepository
import app.norvenex.android.network.models.rewards.RewardDiscountModel
import app.norvenex.android.network.models.rewards.RewardsData

class RewardsViewModel(val repository: RewardsRepository) : ViewModel() {
    val rewards = MutableLiveData<Resource<RewardsData>>()
    val rewardDiscounts = MutableLiveData<Resource<List<RewardDiscountModel>>>()

    /** Loads the store's points-and-rewards settings into rewards. */
    fun getPointsRewards(url: String) {
        // Neither method cancels an earlier request, so overlapping calls can finish in either
        // order; viewModelScope cancels them when the view model is cleared.
        viewModelScope.launch { PointsRewardsFetch(this@RewardsViewModel, url).fetch() }
    }

    /** Asks what the points give off the cart; the outcome goes to rewardDiscounts. */
    fun getEffectiveDiscount(url: String, model: EffectiveRewardsDiscountModel) {
        viewModelScope.launch { EffectiveDiscountFetch(this@RewardsViewModel, url, model).fetch() }
    }
}
