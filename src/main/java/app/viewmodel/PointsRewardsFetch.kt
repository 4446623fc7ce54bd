package app.viewmodel

import app.network.safeApiCall
import app.repository.RewardsPointsCoroutine

class PointsRewardsFetch(private val viewModel: RewardsViewModel,private val endpoint: String) {

    suspend fun fetch(){
        // Overwrites any earlier rewards result for this view model.
        viewModel.rewards.value = safeApiCall(RewardsPointsCoroutine(viewModel.repository,endpoint)::invoke)
    }
}
