/*
 * Fetches rewards from an endpoint through safeApiCall and stores the result in the view model's
 * rewards.
 */
package app.viewmodel

import app.repository.CartRewardsFetch
import app.network.safeApiCall

class CartPointsRewardsFetch(val viewModel: CountryRewardsViewModel, val endpoint: String) {
    suspend fun fetch() {
        viewModel.rewards.value = safeApiCall(CartRewardsFetch(viewModel.repository, endpoint)::fetch)
    }
}
