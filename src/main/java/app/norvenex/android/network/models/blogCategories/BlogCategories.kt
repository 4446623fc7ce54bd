/*
 * A JSON array of categories deserializes straight into this list type, each element a
 * BlogCategory.
 */
package app.norvenex.android.network.models.blogCategories

/** The blog's categories. */
class BlogCategories : ArrayList<BlogCategory>()

data class BlogCategory(
    val id: Int = 0,
    val term_id: Int? = null,
    val name: String? = null,
    val slug: String? = null,
    val count: Int? = null,
    val parent: Int? = null
)
