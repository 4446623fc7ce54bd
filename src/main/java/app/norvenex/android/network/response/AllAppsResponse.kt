package app.norvenex.android.network.response

/** The apps of the console's signed-in user; code is 200, or 401 for an expired session. */
data class AllAppsResponse(val code: Int = 0, val message: String? = null, val data: List<AppData>? = null)

/**
 * One app; every field may be missing, so all are nullable.
 */
data class AppData(
    val id: String? = null,
    val app_name: String? = null,
    val client_id: String? = null,
    val client_secret: String? = null,
    val image: String? = null,
    val website_technology: Int? = null
)
