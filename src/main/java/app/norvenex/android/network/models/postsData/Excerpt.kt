/*
 * Protected flag plus rendered text, where rendered may be null, so readers must handle null.
 */
package app.norvenex.android.network.models.postsData

data class Excerpt(
    val protected: Boolean,
    val rendered: String? = null
)
