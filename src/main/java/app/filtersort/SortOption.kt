package app.filtersort

/** One sort of the product list: its label, its place in the list and whether it is the one in use. */
class SortOption(var label: String?, var id: Int, var selected: Boolean)

/** The sorts the sort dialog offers. */
class SortOptionGroup {
    var options: List<SortOption>? = null
}

/** Told the label of the sort picked in the sort dialog. */
interface SortListener {
    /**
     * sort is "" when the picked option had no label.
     */
    fun onSortSelected(sort: String)
}
