package app.norvenex.android.network.models.customApi.pages

/** The categories (or custom pages) of a custom post type. */
class CustomPageList : ArrayList<CustomPageListItem>()

/**
 * Like a blog category, plus its taxonomy; id defaults to 0.
 */
data class CustomPageListItem(
    val id: Int = 0,
    val term_id: Int? = null,
    val name: String? = null,
    val slug: String? = null,
    val count: Int? = null,
    val parent: Int? = null,
    val taxonomy: String? = null
)
