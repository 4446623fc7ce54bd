/*
 * A page's detail, parsed as a list of items with links.
 */
package app.norvenex.android.network.models.pageDetailResponse

/** A page in detail (WordPress REST answers a list). */
class PageDetailResponse : ArrayList<PageDetailResponseItem>()

/**
 * id defaults to 0 when missing, and title reuses the Guid type.
 */
data class PageDetailResponseItem(
    val id: Int = 0,
    val link: String? = null,
    val title: Guid? = null,
    val content: Content? = null,
    val excerpt: Excerpt? = null,
    val guid: Guid? = null,
    val ams_acf: List<AmsAcf>? = null,
    val _links: Links? = null
)

/**
 * Same fields as postsData's Links, but a distinct class.
 */
data class Links(
    val about: List<About>? = null,
    val author: List<Author>? = null,
    val collection: List<Collection>? = null,
    val curies: List<Cury>? = null
)
