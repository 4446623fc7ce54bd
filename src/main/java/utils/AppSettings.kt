package utils

/** Settings the screens share. */
object AppSettings {
    /**
     * A product sort as the product list's sort keys name it ("priceAsc", "price", "date",
     * "rating"...) into (orderby, order): "priceAsc" sorts by price upwards and "menu_order" (the
     * store's default order) upwards, as the product list sends them; every other key downwards.
     * No sort picked ("") gives neither, so the list keeps the store's default.
     */
    @JvmStatic
    fun parseSortOrder(sort: String): Pair<String?, String?> = when (sort) {
        "" -> Pair(null, null)
        "priceAsc" -> Pair("price", "asc")
        "menu_order" -> Pair(sort, "asc")
        else -> Pair(sort, "desc")
    }
}
