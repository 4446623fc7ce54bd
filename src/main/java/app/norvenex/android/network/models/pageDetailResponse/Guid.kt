/*
 * Wraps a single rendered string that must be given at construction.
 */
package app.norvenex.android.network.models.pageDetailResponse

data class Guid(
    val rendered: String
)
