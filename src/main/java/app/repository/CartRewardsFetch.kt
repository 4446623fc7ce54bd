package app.repository

class CartRewardsFetch(
    private val repository: CartRepository,
    private val endpoint: String
) {
    /**
     * Uses no-argument authHeaders; rewards and points come from the stored endpoint.
     */
    suspend fun fetch(): Any {
        val headers = repository.authHeaders()
        return repository.apiInterface.getRewardsAndPoints(endpoint, headers)
    }
}
