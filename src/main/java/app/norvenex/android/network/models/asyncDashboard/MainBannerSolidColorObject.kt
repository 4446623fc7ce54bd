/*
 * Same shape as the font color class: nullable app_data defaulting to null, plus a required
 * portal_data.
 */
package app.norvenex.android.network.models.asyncDashboard

data class MainBannerSolidColorObject(
    val app_data: AppData? = null,
    val portal_data: String
)
