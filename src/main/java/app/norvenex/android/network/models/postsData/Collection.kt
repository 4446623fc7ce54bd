/*
 * Immutable value wrapping a single href string; equality compares only that href.
 */
package app.norvenex.android.network.models.postsData

data class Collection(
    val href: String
)
