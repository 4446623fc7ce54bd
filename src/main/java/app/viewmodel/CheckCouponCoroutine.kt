package app.viewmodel

/**
 * Assigns with value rather than postValue, so it must run on the main thread.
 */
suspend fun ApplyCouponViewModel.checkCouponCoroutine(token: String) {
    coupons.value = repository.checkCoupon(token)
}
