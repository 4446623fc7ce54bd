/*
 * Wraps a single href string that must be given at construction, since it has no default.
 */
package app.norvenex.android.network.models.pageDetailResponse

data class About(
    val href: String
)
