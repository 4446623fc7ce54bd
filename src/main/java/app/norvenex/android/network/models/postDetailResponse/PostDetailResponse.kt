/*
 * Parses post details as a list of items. The items reuse the list models' Title, Content, Excerpt
 * and Embedded, but keep their own Links, which hold featured media, post type and term links.
 * postsData in turn imports WpTerm from here.
 */
package app.norvenex.android.network.models.postDetailResponse

import app.norvenex.android.network.models.postsData.Content
import app.norvenex.android.network.models.postsData.Embedded
import app.norvenex.android.network.models.postsData.Excerpt
import app.norvenex.android.network.models.postsData.Title

/** Posts in detail (a post, or the posts related to it). */
class PostDetailResponse : ArrayList<PostDetailResponseItem>()

/**
 * id defaults to 0 when missing.
 */
data class PostDetailResponseItem(
    val id: Int = 0,
    val date: String? = null,
    val link: String? = null,
    val title: Title? = null,
    val content: Content? = null,
    val excerpt: Excerpt? = null,
    val featured_image_src: String? = null,
    val categories: List<Int>? = null,
    val tags: List<Int>? = null,
    val _embedded: Embedded? = null,
    val _links: Links? = null
)

data class Links(
    val wp_featuredmedia: List<WpFeaturedmedia>? = null,
    val wp_post_type: List<WpPostType>? = null,
    val wp_term: List<WpTerm>? = null
)
