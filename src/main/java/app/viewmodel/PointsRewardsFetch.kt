/*
 * Fetches reward points from the endpoint through safeApiCall and puts the result into the rewards
 * view model's rewards holder.
 */
package app.viewmodel

import app.network.safeApiCall
import app.repository.RewardsPointsCall

class PointsRewardsFetch(private val viewModel: RewardsViewModel,private val endpoint: String) {

    suspend fun fetch(){
        viewModel.rewards.value = safeApiCall(RewardsPointsCall(viewModel.repository,endpoint)::invoke)
    }
}
