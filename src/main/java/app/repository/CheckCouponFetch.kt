package app.repository

/**
 * The url carries the coupon code; checkCoupon gets it and getHeaders() directly.
 */
suspend fun ApplyCouponRepository.checkCouponFetch(url: String) = api!!.checkCoupon(url,getHeaders())
