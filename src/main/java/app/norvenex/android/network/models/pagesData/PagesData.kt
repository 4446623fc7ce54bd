/*
 * Parses the pages list; parent defaults to 0, which in WordPress marks a top-level page.
 */
package app.norvenex.android.network.models.pagesData

/** The site's pages (WordPress REST). */
class PagesData : ArrayList<PagesDataItem>()

data class PagesDataItem(
    val id: Int = 0,
    val title: Title? = null,
    val name: String? = null,
    val link: String? = null,
    val parent: Int = 0
)

data class Title(val rendered: String? = null)
