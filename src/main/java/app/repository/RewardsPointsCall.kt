/*
 * Each invoke requests rewards and points from endpoint with tokenless headers.
 */
package app.repository

class RewardsPointsCall(
    private val repository: RewardsRepository,
    private val endpoint:String
) {

    suspend operator fun invoke() = repository.api.getRewardsAndPoints(endpoint, repository.getHeaders())

}
