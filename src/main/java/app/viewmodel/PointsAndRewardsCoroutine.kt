/*
 * Publishes the repository's points-and-rewards result for id to rewardsLiveData.
 */
package app.viewmodel

suspend fun ProductDetailViewModel.pointsAndRewardsCoroutine(id: String) {
    rewardsLiveData.value = repository.getPointsAndRewards(id)
}
