/*
 * Immutable value pairing an href with a flag saying whether it can be embedded.
 */
package app.norvenex.android.network.models.postsData

data class Author(
    val embeddable: Boolean,
    val href: String
)
