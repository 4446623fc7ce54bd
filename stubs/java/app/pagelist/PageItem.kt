// Stands in for the item model of the base UI library's page list (com.appmysite.baselibrary,
// not served): one row of AMSPageListComposeView. `parent` is the id of the row it nests under.
package app.pagelist

class PageItem {
    var id: String? = null
    var title: String? = null
    var name: String? = null
    var parent: String? = null
}
