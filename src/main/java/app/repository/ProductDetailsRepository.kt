package app.repository

import app.network.safeApiCall
import base.BasePresenter
import network.ApiService

/**
 * Serves the product detail screen: the product, its variations, reviews, related products and
 * the points it earns.
 */
class ProductDetailsRepository(val apiInterface: ApiService) : BasePresenter() {

    /**
     * This goes through safeApiCall, unlike the call classes here that call the API directly.
     */
    suspend fun getPointsAndRewards(endpoint: String) =
        safeApiCall { apiInterface.getRewardsAndPoints(endpoint, getHeaders()) }
}
