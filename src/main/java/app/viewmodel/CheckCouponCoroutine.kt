/*
 * Runs the coupon check via safeApiCall and posts its Resource to coupons.
 */
package app.viewmodel

import app.repository.checkCouponFetch
import app.network.safeApiCall

suspend fun ApplyCouponViewModel.checkCouponCoroutine(url: String) {
    coupons.value = safeApiCall { repository.checkCouponFetch(url) }
}
