/*
 * Immutable value pairing rendered text with a protected flag; both are required.
 */
package app.norvenex.android.network.models.postsData

data class Content(
    val protected: Boolean,
    val rendered: String
)
