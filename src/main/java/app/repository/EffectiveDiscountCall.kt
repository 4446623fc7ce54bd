/*
 * Each invoke sends the discount model to getEffectiveDiscount at endpoint, with headers from
 * getHeaders() taking no token.
 */
package app.repository

import app.norvenex.android.network.models.rewards.EffectiveRewardsDiscountModel

class EffectiveDiscountCall(
    private val repository: RewardsRepository,
    private val endpoint:String,
    private val discount: EffectiveRewardsDiscountModel
) {

    suspend operator fun invoke() = repository.api.getEffectiveDiscount(endpoint, repository.getHeaders(), discount)

}
