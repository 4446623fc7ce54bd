/*
 * Holds a key, a label and a value, all immutable strings that must be given at construction.
 */
package app.norvenex.android.network.models.pageDetailResponse

data class AmsAcf(
    val key: String,
    val label: String,
    val value: String
)
