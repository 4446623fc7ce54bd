// Stands in for the base UI library's filter item (com.appmysite.baselibrary, not served): a filter
// group (an attribute: id, label, its values as children, count = values picked) or one value.
package app.filters

class TagItem {
    var id: String? = null
    var label: String? = null
    var count: Int = 0
    var selected: Boolean = false
    var children: List<TagItem>? = null
}
