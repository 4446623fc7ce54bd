/*
 * Holds a required embeddable flag and an href string, with no defaults.
 */
package app.norvenex.android.network.models.asyncDashboard

data class Reply(
    val embeddable: Boolean,
    val href: String
)
