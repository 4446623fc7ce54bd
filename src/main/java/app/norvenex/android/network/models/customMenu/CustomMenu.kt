package app.norvenex.android.network.models.customMenu

/** A navigation menu built in the store, with its items. */
data class CustomMenu(val id: Int? = null, val name: String? = null, val items: List<MenuItem>? = null)

/**
 * Items nest: children holds sub-items of the same shape, to any depth.
 */
data class MenuItem(
    val id: Int? = null,
    val title: String? = null,
    val url: String? = null,
    val type: String? = null,
    val object_id: String? = null,
    val children: List<MenuItem>? = null
)
