package utils

/** The shopper's stored choices the lists start from. */
object AppSettings {
    /** The sort option stored when the shopper has picked none. */
    @JvmField
    val defaultValue = ""

    /**
     * A stored sort option ("price", "price-desc", "date"...) as (orderby, order); the default ""
     * gives ("", ""), which leaves the store's own order.
     */
    @JvmStatic
    fun parseSortOrder(option: String): Pair<String, String> = when {
        option == defaultValue -> Pair("", "")
        option.endsWith("-desc") -> Pair(option.removeSuffix("-desc"), "desc")
        option == "price" -> Pair("price", "asc")
        else -> Pair(option, "desc")
    }
}
