// Stands in for the base UI library's filter listener (com.appmysite.baselibrary, not served): what
// the filter view tells the screen that set it.
package app.filters

interface FilterChangeListener {
    /** APPLY: the groups with the values picked. */
    fun onFiltersChanged(filters: List<TagItem>)

    /** CLEAR: every value was unpicked. */
    fun onRefresh()
}
