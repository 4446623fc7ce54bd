package app.viewmodel

import app.network.safeApiCall
import app.repository.EffectiveDiscountCoroutine
import app.norvenex.android.network.models.rewards.EffectiveRewardsDiscountModel

class EffectiveDiscountFetch(private val viewModel: RewardsViewModel,private val discountCode: String,private val model: EffectiveRewardsDiscountModel) {

    suspend fun fetch(){
        // The discount code and model are sent together; the result replaces rewardDiscounts.
        viewModel.rewardDiscounts.value = safeApiCall(EffectiveDiscountCoroutine(viewModel.repository,discountCode,model)::invoke)
    }
}
