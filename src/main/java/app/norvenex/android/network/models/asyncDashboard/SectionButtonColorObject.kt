/*
 * Same two fields as the other color classes, and app_data may be omitted.
 */
package app.norvenex.android.network.models.asyncDashboard

data class SectionButtonColorObject(
    val app_data: AppData? = null,
    val portal_data: String
)
