package app.viewmodel

import app.api.safeApiCall
import app.repository.RewardsPointsCoroutine

class PointsRewardsFetch(private val viewModel: RewardsViewModel,private val userId: String) {

    suspend fun fetch(){
        // Overwrites any earlier rewards result for this view model.
        viewModel.rewards.value = safeApiCall(RewardsPointsCoroutine(viewModel.repository,userId,null))
    }
}
