package app.repository

/**
 * Takes no endpoint argument; checkCoupon gets the coupon code and getHeaders() directly.
 */
suspend fun ApplyCouponRepository.checkCouponFetch(couponCode: String) = api!!.checkCoupon(couponCode,getHeaders())
