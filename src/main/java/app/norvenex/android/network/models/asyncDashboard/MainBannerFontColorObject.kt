/*
 * Pairs an optional AppData, null by default, with a required portal_data string.
 */
package app.norvenex.android.network.models.asyncDashboard

data class MainBannerFontColorObject(
    val app_data: AppData? = null,
    val portal_data: String
)
