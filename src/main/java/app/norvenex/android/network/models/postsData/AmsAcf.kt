/*
 * Immutable key, label and value triple, all kept as non-null strings.
 */
package app.norvenex.android.network.models.postsData

data class AmsAcf(
    val key: String,
    val label: String,
    val value: String
)
