/*
 * Immutable value wrapping a single href string, with no other fields or behaviour.
 */
package app.norvenex.android.network.models.postDetailResponse

data class WpPostType(
    val href: String
)
