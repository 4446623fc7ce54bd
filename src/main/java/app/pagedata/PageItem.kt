package app.pagedata

/** A page in the page list: its title, id and parent page id. */
class PageItem(var title: String? = null, var id: String = "", var parent: String = "")
