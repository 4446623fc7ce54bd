package app.norvenex.android.network.models.initData

/** What the app needs at start besides the default data: the app's identity and state. */
data class InitData(
    val app_id: String? = null,
    val app_name: String? = null,
    val version: String? = null,
    val status: Int? = null
)
