package app.norvenex.android.network.models.filterSort

/** One product attribute the list can be filtered by, with its terms. */
data class FilterResponse(
    val id: String = "",
    val label: String = "",
    val values: List<FilterValue> = emptyList()
)

/**
 * One term of the attribute; term_id is 0 when missing.
 */
data class FilterValue(val term_id: Int = 0, val label: String = "", val slug: String? = null)
