/*
 * Runs one effective-discount request for a RewardsViewModel. It builds the call from the view
 * model's repository and wraps its invoke in safeApiCall. Each fetch creates a fresh call object.
 */
package app.viewmodel

import app.network.safeApiCall
import app.repository.EffectiveDiscountCall
import app.norvenex.android.network.models.rewards.EffectiveRewardsDiscountModel

class EffectiveDiscountFetch(private val viewModel: RewardsViewModel,private val endpoint: String,private val model: EffectiveRewardsDiscountModel) {

    suspend fun fetch(){
        // The model is sent to endpoint; the result replaces rewardDiscounts.
        viewModel.rewardDiscounts.value = safeApiCall(EffectiveDiscountCall(viewModel.repository,endpoint,model)::invoke)
    }
}
