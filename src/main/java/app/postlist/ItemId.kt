package app.postlist

import app.model.TagItem

/** One item of a post or product list, as the list views show it. */
class ItemId {
    /**
     * id, content, excerpt, link, tags, categories, imageShape and imageRatio may be null; title,
     * date, image and author default to "" instead.
     */
    var id: String? = null
    var title: String = ""
    var content: String? = null
    var excerpt: String? = null
    var date: String = ""
    var image: String = ""
    var link: String? = null
    var author: String = ""
    var sticky: Boolean = false
    var isList: Boolean = false
    var isGrid: Boolean = false
    var tags: List<TagItem>? = null
    var categories: List<TagItem>? = null
    var showCenterCrop: Boolean = false
    var imageShape: String? = null
    var imageRatio: String? = null
}
