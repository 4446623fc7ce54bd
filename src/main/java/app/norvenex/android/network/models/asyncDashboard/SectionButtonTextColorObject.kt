/*
 * Holds a nullable app_data defaulting to null, plus a required portal_data string.
 */
package app.norvenex.android.network.models.asyncDashboard

data class SectionButtonTextColorObject(
    val app_data: AppData? = null,
    val portal_data: String
)
