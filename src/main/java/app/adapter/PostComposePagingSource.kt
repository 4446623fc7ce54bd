/*
 * Loads pages of posts for Paging 3 by calling repository.fetchPosts with the caller's queryMap,
 * then turns each returned post into an ItemId ready for display. Every load writes per_page and
 * page into that shared queryMap, so the caller's map holds the last requested page. Titles and
 * excerpts are reduced from HTML to plain text, and the image falls back through two sources.
 * Tags, categories and the author come from embedded data, while listing image options come from
 * app-wide settings. Failures become LoadResult.Error, and a lost connection on the first page
 * also clears the PostCache.
 */
package app.adapter

import app.repository.fetchPosts
import app.network.safeApiCall
import android.text.Html

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

import app.norvenex.android.network.ApiData
import app.cache.PostCache
import app.exceptions.NoConnectionException
import app.postlist.ItemId
import app.repository.PostListRepository
import app.data.Resource
import app.model.TagItem
import utils.DateUtils

class PostComposePagingSource(val repository: PostListRepository, val apiUrl: String, val queryMap: HashMap<String, Any>, val cache:PostCache):PagingSource<Int, ItemId>() {
    /**
     * Always restarts from page 1 on refresh and ignores the anchor position in state, so an
     * invalidated list reloads from the top.
     */
    override fun getRefreshKey(state: PagingState<Int, ItemId>): Int? {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ItemId> {
        return try {
            // A null key means the initial load, so page numbering starts at 1.
            val nextPage: Int = params.key?:1
            // Both flags are read once per load, so every item in one page gets the same list and
            // grid mode.
            val layoutFlag = ApiData.getInstance().layoutFlag
            val gridFlag = ApiData.getInstance().gridFlag

            // This changes the map passed in by the caller. The page size of 20 must match the
            // size check below that decides nextKey.
            queryMap["per_page"] = 20
            queryMap["page"] = nextPage
            val result = safeApiCall { repository.fetchPosts(apiUrl, queryMap) }
            val response: LoadResult<Int, ItemId>
            when (result) {
                is Resource.Success -> {
                    val list = result.data

                    val posts = mutableListOf<ItemId>()

                    val listItemId = mutableListOf<ItemId>()
                    if (list != null) {
                        list.indices.forEach {index->
                            val postsData = list[index]
                            val itemDataId = ItemId()
                            // HTML entities and tags in the title become plain text, and a null
                            // rendered title gives an empty string.
                            itemDataId.title = Html.fromHtml(postsData.title.rendered ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
                            // Content is kept as raw HTML, unlike the title and excerpt.
                            itemDataId.content = postsData.content.rendered
                            itemDataId.id = postsData.id.toString()
                            // When excerpt itself is null, the field keeps its ItemId default. A
                            // null or empty rendered excerpt becomes "".
                            if (postsData.excerpt != null) {
                                if (postsData.excerpt.rendered != null && postsData.excerpt.rendered.isNotEmpty()) {
                                    itemDataId.excerpt = Html.fromHtml(postsData.excerpt.rendered ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
                                } else {
                                    itemDataId.excerpt = ""
                                }
                            }

                            itemDataId.date = DateUtils.format(postsData.date)
                            // The image is featured_image_src when present, otherwise source_url,
                            // otherwise "", so this branch never leaves it null.
                            if (!postsData.featured_image_src.isNullOrEmpty()) {
                                itemDataId.image = postsData.featured_image_src
                            } else {
                                if (!postsData.source_url.isNullOrEmpty()) {
                                    itemDataId.image = postsData.source_url
                                } else {
                                    itemDataId.image = ""
                                }
                            }
                            itemDataId.sticky = postsData.sticky
                            itemDataId.isList = layoutFlag == 1
                            itemDataId.isGrid = gridFlag == 1
                            itemDataId.link = postsData.link
                            // Only the first embedded author is used, and a null name becomes "".
                            if (postsData._embedded?.author != null && postsData._embedded.author.isNotEmpty()) {
                                val author = postsData._embedded!!.author[0]
                                itemDataId.author = (if (author!!.name != null) author!!.name else "")!!
                            }
                            // Every term with taxonomy post_tag is collected from all term groups.
                            // Tags is assigned only when at least one was found; otherwise ItemId
                            // keeps its default.
                            var tagAvailable = false
                            val tagItems =  mutableListOf<TagItem>()
                            if (postsData._embedded != null) {
                                val wpTermModels = postsData._embedded!!.wp_term
                                if (wpTermModels != null) {
                                    for (wpTermModel in wpTermModels) {
                                        for (term in wpTermModel!!) {
                                            if (term!!.taxonomy == "post_tag") {
                                                val tag = TagItem()
                                                tag.id = term.id.toString()
                                                tag.name = term.name
                                                tagItems.add(tag)
                                                tagAvailable = true
                                            }
                                        }
                                    }
                                    if (tagAvailable) {
                                        itemDataId.tags = tagItems
                                    }
                                }
                            }
                            // The first wp_term group is taken as the category list, and every
                            // term in it is copied without checking its taxonomy.
                            if (postsData._embedded != null) {
                                val wpTermCategories = postsData._embedded!!.wp_term?.get(0)
                                if (wpTermCategories != null) {
                                    val categoryItems =  mutableListOf<TagItem>()
                                    for (category in wpTermCategories) {
                                        val categoryItem = TagItem()
                                        categoryItem.name = category!!.name
                                        categoryItem.id = category.id.toString()
                                        categoryItems.add(categoryItem)
                                    }
                                    itemDataId.categories = categoryItems
                                }
                            }
                            // These options are set only when the whole settings chain is present,
                            // and each falls back on its own when its value is null.
                            // showCenterCrop is true only for the value 1, so 0 or 2 give false.
                            val defaultData = androidx.activity.AppGlobals.defaultData
                            if (defaultData != null) {
                                if (defaultData.theme != null) {
                                    if (defaultData.theme.app_settings != null) {
                                        if (defaultData.theme.app_settings.post_settings != null) {
                                            itemDataId.showCenterCrop = if (defaultData.theme.app_settings.post_settings.showCenterCropImagesOnPostListingPage != null) {
                                                defaultData.theme.app_settings.post_settings.showCenterCropImagesOnPostListingPage == 1
                                            } else {
                                                false
                                            }
                                            itemDataId.imageShape = if (defaultData.theme.app_settings.post_settings.imageShapeOnPostListingPage != null) {
                                                defaultData.theme.app_settings.post_settings.imageShapeOnPostListingPage
                                            } else {
                                                "soft_corner"
                                            }
                                            itemDataId.imageRatio = if (defaultData.theme.app_settings.post_settings.imageRatioOnPostListingPage != null) {
                                                defaultData.theme.app_settings.post_settings.imageRatioOnPostListingPage
                                            } else {
                                                "1:1"
                                            }
                                        }
                                    }
                                }
                            }
                            listItemId.add(itemDataId)
                        }
                    }
                    posts.addAll(listItemId)
                    // prevKey is null on page 1 and one less otherwise, so page 3 gives 2. A page
                    // with fewer than 20 posts is treated as the last: 12 posts on page 3 give a
                    // null nextKey, while 20 posts give 4.
                    response = LoadResult.Page(
                        data = posts,
                        prevKey = if (nextPage == 1) null else nextPage - 1,
                        nextKey = if (list.isEmpty() || list.size < 20) null else  nextPage + 1
                    )
                }
                is Resource.Failure -> {
                    // On a failing first page with no connection, the cache is cleared and
                    // NoConnectionException is reported. Later pages, and every other failure, get
                    // a generic retry message.
                    if (result.noConnection) {
                        response = if (nextPage == 1){
                            //No internet on the first page: clear cache
                            cache.clear()
                            LoadResult.Error(NoConnectionException())
                        }else{
                            LoadResult.Error(Exception("Please try again later"))
                        }
                    } else {
                        response = LoadResult.Error(Exception("Please try again later"))
                    }
                }
            }

            response
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

}
