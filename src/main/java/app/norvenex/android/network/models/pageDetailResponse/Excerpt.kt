/*
 * Has the same shape as Content: rendered text plus a protected flag, backticked because protected
 * is a Kotlin keyword.
 */
package app.norvenex.android.network.models.pageDetailResponse

data class Excerpt(
    val `protected`: Boolean,
    val rendered: String
)
