package app.norvenex.android.network.models.rewards

/** The store's points-and-rewards settings. */
data class RewardsData(
    val wc_points_rewards_redeem_points_ratio: String? = null,
    val wc_points_rewards_cart_min_discount: String? = null,
    val wc_points_rewards_cart_max_discount: String? = null,
    val wc_points_rewards_partial_redemption_enabled: String? = null
)

/** Asks what discount the given points give on the given cart lines. */
data class EffectiveRewardsDiscountModel(
    val user_id: String,
    val points: String,
    val line_items: List<LineItemsRewards>
)

/**
 * A cart line for the discount request: product id as text, quantity as a count, mutable, "" and 0
 * by default.
 */
data class LineItemsRewards(var product_id: String = "", var quantity: Int = 0)

/** The discount the points give. */
data class RewardDiscountModel(val effective_discount_value: Double = 0.0, val points: Int? = null)

/** The points applied to the cart so far. */
data class RewardPointsDetails(var appliedPoints: Int = 0, var discount: String = "")
