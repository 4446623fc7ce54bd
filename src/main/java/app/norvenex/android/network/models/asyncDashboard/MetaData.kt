/*
 * Stores an integer id, a string key and a non-null value typed Any, so any object type fits.
 */
package app.norvenex.android.network.models.asyncDashboard

data class MetaData(
    val id: Int,
    val key: String,
    val value: Any
)
