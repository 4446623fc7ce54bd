package app.norvenex.android.network.models.cart

/** A store coupon (WooCommerce coupon fields); youSaved is the app's own, what it saved. */
data class CouponModelElement(
    val id: Int? = null,
    val code: String? = null,
    val amount: String? = null,
    val discount_type: String? = null,
    val description: String? = null,
    val individual_use: Boolean? = null,
    val exclude_sale_items: Boolean? = null,
    val product_ids: List<Int>? = null,
    val excluded_product_ids: List<Int>? = null,
    val product_categories: List<Int>? = null,
    val excluded_product_categories: List<Int>? = null,
    val minimum_amount: String? = null,
    val maximum_amount: String? = null,
    val usage_count: Int? = null,
    val usage_limit: Int? = null,
    val usage_limit_per_user: Int? = null,
    val used_by: List<String>? = null,
    val email_restrictions: List<String>? = null,
    var youSaved: Double = 0.0
)
