/*
 * Holds an href, a name and a templated flag, all required because none has a default.
 */
package app.norvenex.android.network.models.pageDetailResponse

data class Cury(
    val href: String,
    val name: String,
    val templated: Boolean
)
