package app.norvenex.android.network.models.postsData

import app.norvenex.android.network.models.postDetailResponse.WpTerm

/** A blog post of a list page (WordPress REST, with _embed). */
data class PostsDataItem(
    val id: Int = 0,
    val date: String? = null,
    val link: String? = null,
    val sticky: Boolean = false,
    val title: Title = Title(),
    val content: Content = Content(false, ""),
    val excerpt: Excerpt? = null,
    val guid: Guid? = null,
    val featured_image_src: String? = null,
    val source_url: String? = null,
    val blog_images: BlogImages? = null,
    val ams_acf: List<AmsAcf>? = null,
    val _embedded: Embedded? = null,
    val _links: Links? = null
)

/**
 * Title of a post; a post item always has one, defaulting to Title() with null rendered.
 */
data class Title(val rendered: String? = null)

/** What _embed adds: the authors and the terms, grouped by taxonomy. */
data class Embedded(
    val author: List<EmbeddedAuthor?> = emptyList(),
    val wp_term: List<List<WpTerm?>?>? = null
)

/**
 * An author as _embed gives it; entries in Embedded.author may themselves be null.
 */
data class EmbeddedAuthor(val id: Int? = null, val name: String? = null)

/**
 * postsData's own Links; PostDetailResponse declares a different Links.
 */
data class Links(
    val about: List<About>? = null,
    val author: List<Author>? = null,
    val collection: List<Collection>? = null,
    val curies: List<Cury>? = null
)
