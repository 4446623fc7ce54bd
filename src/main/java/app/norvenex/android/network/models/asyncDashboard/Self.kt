/*
 * Wraps one required href string.
 */
package app.norvenex.android.network.models.asyncDashboard

data class Self(
    val href: String
)
