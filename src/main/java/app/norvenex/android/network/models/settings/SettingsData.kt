package app.norvenex.android.network.models.settings

/** The store's settings (WooCommerce general settings: id and value). */
class SettingsData : ArrayList<SettingsDataItem>()

data class SettingsDataItem(
    val id: String = "",
    val label: String? = null,
    val value: Any? = null,
    val options: Map<String, String>? = null
)
