package app.viewmodel

import app.network.safeApiCall
import app.repository.EffectiveDiscountCoroutine
import app.norvenex.android.network.models.rewards.EffectiveRewardsDiscountModel

class EffectiveDiscountFetch(private val viewModel: RewardsViewModel,private val endpoint: String,private val model: EffectiveRewardsDiscountModel) {

    suspend fun fetch(){
        // The model is sent to endpoint; the result replaces rewardDiscounts.
        viewModel.rewardDiscounts.value = safeApiCall(EffectiveDiscountCoroutine(viewModel.repository,endpoint,model)::invoke)
    }
}
