/*
 * Holds an optional AppData that defaults to null, plus a required portal_data string.
 */
package app.norvenex.android.network.models.asyncDashboard

data class SectionBgColorObject(
    val app_data: AppData? = null,
    val portal_data: String
)
