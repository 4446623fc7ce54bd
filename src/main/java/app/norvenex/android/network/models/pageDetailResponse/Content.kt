/*
 * Holds rendered text plus a protected flag, whose name is backticked because protected is a
 * Kotlin keyword.
 */
package app.norvenex.android.network.models.pageDetailResponse

data class Content(
    val `protected`: Boolean,
    val rendered: String
)
