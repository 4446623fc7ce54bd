/*
 * Immutable named href, with a flag marking whether the href is templated.
 */
package app.norvenex.android.network.models.postsData

data class Cury(
    val href: String,
    val name: String,
    val templated: Boolean
)
