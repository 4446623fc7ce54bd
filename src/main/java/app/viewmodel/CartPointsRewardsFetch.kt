package app.viewmodel

class CartPointsRewardsFetch(val viewModel: CountryRewardsViewModel, val userId: String) {
    suspend fun fetch() {
        // Replaces the rewards value with the fetch result for this user.
        viewModel.rewards.value = viewModel.repository.cartRewardsFetch(userId)
    }
}
