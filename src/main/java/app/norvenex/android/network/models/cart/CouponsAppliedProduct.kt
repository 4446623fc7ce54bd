package app.norvenex.android.network.models.cart

import app.norvenex.android.network.models.asyncDashboard.Value

/** A cart line while coupons are worked out: its product, line total and the coupons it takes. */
class CouponsAppliedProduct(
    val product: Value,
    val quantity: Int,
    val basePrice: Double,
    val onSale: Boolean
) {
    var discountedPrice: Double = 0.0
    val coupons = ArrayList<AppliedCoupon>()

    /**
     * Any coupon with the same code is dropped first, so each code is held at most once.
     */
    fun addCoupons(code: String, type: String, amount: String, description: String) {
        removeCoupons(code)
        coupons.add(AppliedCoupon(code, type, amount, description))
    }

    fun removeCoupons(code: String) {
        coupons.removeAll { it.code == code }
    }

    fun removeAllCoupons() {
        coupons.clear()
    }
}

/**
 * amount is var, so it can change after the coupon is added.
 */
data class AppliedCoupon(val code: String, val type: String, var amount: String, val description: String)
