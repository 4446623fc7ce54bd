/*
 * Pairs an href with an embeddable flag; both must be given at construction, since neither has a
 * default.
 */
package app.norvenex.android.network.models.pageDetailResponse

data class Author(
    val embeddable: Boolean,
    val href: String
)
