/*
 * Immutable value holding two image strings, large and medium, both non-null.
 */
package app.norvenex.android.network.models.postsData

data class BlogImages(
    val large: String,
    val medium: String
)
