package app.repository

import app.norvenex.android.network.models.rewards.RewardsData

class CartRewardsFetch(
    private val repository: CartRepository,
    private val endpoint: String
) {
    /**
     * Uses no-argument getHeaders; rewards and points come from the stored endpoint.
     */
    suspend fun fetch(): RewardsData {
        val headers = repository.getHeaders()
        return repository.apiInterface.getRewardsAndPoints(endpoint, headers)
    }
}
