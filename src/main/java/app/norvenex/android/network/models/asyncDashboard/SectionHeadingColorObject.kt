/*
 * Unlike the sibling color classes, app_data here is non-null with no default, so it must always
 * be supplied.
 */
package app.norvenex.android.network.models.asyncDashboard

data class SectionHeadingColorObject(
    val app_data: AppData,
    val portal_data: String
)
