/*
 * Holds a required href string and an integer id, with no defaults.
 */
package app.norvenex.android.network.models.asyncDashboard

data class PredecessorVersion(
    val href: String,
    val id: Int
)
