/*
 * Wraps a single href string that must be given at construction.
 */
package app.norvenex.android.network.models.pageDetailResponse

data class Collection(
    val href: String
)
