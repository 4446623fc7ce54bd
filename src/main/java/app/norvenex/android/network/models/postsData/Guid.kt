/*
 * Immutable value wrapping one rendered string; equality compares only that string.
 */
package app.norvenex.android.network.models.postsData

data class Guid(
    val rendered: String
)
