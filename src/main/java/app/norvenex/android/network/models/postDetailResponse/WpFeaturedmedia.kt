/*
 * Immutable value pairing an href with a flag saying whether it can be embedded.
 */
package app.norvenex.android.network.models.postDetailResponse

data class WpFeaturedmedia(
    val embeddable: Boolean,
    val href: String
)
