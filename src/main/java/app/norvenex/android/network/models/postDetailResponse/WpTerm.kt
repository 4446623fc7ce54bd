/*
 * Immutable term record carrying its id, name, slug and taxonomy, plus link strings, nested Links
 * and an embeddable flag.
 */
package app.norvenex.android.network.models.postDetailResponse

data class WpTerm(
    val embeddable: Boolean,
    val href: String,
    val taxonomy: String,
    val _links: Links,
    val id: Int,
    val link: String,
    val name: String,
    val slug: String
)
