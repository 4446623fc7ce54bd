package app.norvenex.android.network.models.settings

/** The store's settings (WooCommerce general settings: id and value). */
class SettingsData : ArrayList<SettingsDataItem>()

/**
 * value is typed Any because its shape varies by setting, so check its type before use. options
 * defaults to an empty SettingsOptions, never null.
 */
data class SettingsDataItem(
    val id: String = "",
    val label: String? = null,
    val value: Any? = null,
    val options: SettingsOptions = SettingsOptions()
)

/** The choices of a select setting; for the catalogue sort, the label of each sort. */
data class SettingsOptions(
    val menu_order: String? = null,
    val popularity: String? = null,
    val rating: String? = null,
    val date: String? = null,
    val price: String? = null,
    val price_desc: String? = null
)
