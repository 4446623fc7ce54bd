/*
 * Parses the signed-in customer's profile with nested billing and shipping addresses. The address
 * fields default to empty strings, and the points balance defaults to 0.
 */
package app.norvenex.android.network.models.userProfile

/** The signed-in customer's profile and addresses. */
data class UserProfileData(
    val id: Int = 0,
    val email: String? = null,
    val first_name: String? = null,
    val last_name: String? = null,
    val username: String? = null,
    val name: String? = null,
    val avatar_url: String? = null,
    val billing: Billing? = null,
    val shipping: Shipping? = null,
    val ams_rewards_points_balance: Int = 0
)

/**
 * The constructor order here is alphabetical and differs from Shipping's, and only billing carries
 * email, so copy between the two with named arguments, not by position.
 */
data class Billing(
    val address_1: String = "",
    val address_2: String = "",
    val city: String = "",
    val company: String = "",
    val country: String = "",
    val email: String = "",
    val first_name: String = "",
    val last_name: String = "",
    val phone: String = "",
    val postcode: String = "",
    val state: String = ""
)

/** A shipping address; the constructor takes its fields in the order the forms give them. */
data class Shipping(
    val address_2: String = "",
    val city: String = "",
    val postcode: String = "",
    val company: String = "",
    val address_1: String = "",
    val first_name: String = "",
    val last_name: String = "",
    val country: String = "",
    val state: String = "",
    val phone: String = ""
)
