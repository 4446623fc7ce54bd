/*
 * Walks HomeActivity's content screens against the StoreServer rule: page lists, taxonomy terms,
 * blog posts and categories, the main menu and web views. Each test starts from homeOn, then moves
 * by bottom-bar or menu taps, or opens a fragment with arguments directly. rows and detail wait
 * for a screen to settle before reading it. Tests that stop the server check what shows from
 * stored data, or when no call succeeds.
 */
package app.checkout.ui

import android.content.Context
import android.widget.TextView
import app.norvenex.android.R
import app.norvenex.android.idleUntil
import com.appmysite.baselibrary.webview.AMSSimpleWebView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StoreServer

/** Pages, custom taxonomies and posts, blog posts and categories, details, menus and web views. */
@RunWith(RobolectricTestRunner::class)
class ContentScreensTest {
    @get:Rule
    val server = StoreServer()

    /** The rows of a page list: what it shows after its title bar's BACK and heading. */
    private fun rows(list: android.view.View, count: Int): List<String> {
        // Waits for exactly count + 2 texts, so four rows means six texts; a list that is still
        // loading or shows extra text keeps it waiting.
        idleUntil { texts(list).size == count + 2 }
        return texts(list).drop(2)
    }

    /** The detail screen opened last, once it shows [content]. */
    private fun detail(home: app.norvenex.android.ui.activities.HomeActivity, content: String): PostDetailFragment {
        val detail = home.screen<PostDetailFragment>()
        // Content loads after the fragment is shown, so its text is polled until it matches.
        idleUntil { detail.binding.tvContent.text.toString() == content }
        return detail
    }

    @Test
    fun pagesListInTitleOrderSearchAndOpenAPage() {
        val home = homeOn(server.baseUrl)
        tap(home.binding.bottomBar, "PAGES")
        val pages = home.screen<PagesFragment>().binding.pageListView
        assertEquals(listOf("About us", "Contact", "Returns &amp; refunds", "Shipping policy"), rows(pages, 4))
        tap(pages, "Contact")
        assertEquals("Contact", detail(home, "Write to help@norvenex.example.").binding.tvTitle.text.toString())

        // searchValue narrows the list to titles matching ship.
        val found = home.open(PagesFragment(), "searchValue" to "ship").binding.pageListView
        assertEquals(listOf("Shipping policy"), rows(found, 1))
    }

    @Test
    fun storedMorePagesShowWithoutACall() {
        val home = homeOn(server.baseUrl)
        // commit writes synchronously, so the pages are stored before the server stops and the
        // screen reads them.
        home.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("more_pages",
            """[{"id":402,"title":{"rendered":"Shipping policy"},"link":"x","parent":0}]""").commit()
        server.stop()
        val pages = home.open(PagesFragment(), "open_more_pages" to true).binding.pageListView
        assertEquals(listOf("Shipping policy"), rows(pages, 1))
        tap(pages, "Shipping policy")
        // The stored id 402 reaches the detail as a string pageId.
        assertEquals("402", home.screen<PostDetailFragment>().requireArguments().getString("pageId"))
    }

    @Test
    fun taxonomyTermsOpenTheirPostsAndCustomPostsOpenInDetail() {
        val home = homeOn(server.baseUrl)
        tap(home.binding.bottomBar, "TAXONOMY")
        val genres = home.screen<PageListFragment>()
        assertEquals(listOf("Fiction", "Cooking"), rows(genres.binding.pageListView, 2))
        // This title bar shows MENU and the taxonomy name where other lists show BACK and a
        // heading.
        assertEquals(listOf("MENU", "Genres"), texts(genres.binding.pageListView).take(2))
        tap(genres.binding.pageListView, "Cooking")
        val books = home.screen<CustomPostComposeListFragment>().binding.postListView
        idleUntil { texts(books) == listOf("Kitchen Basics") }

        val tags = home.open(PageListFragment(), "rest_base" to "tags")
        tap(tags.binding.pageListView, "wool")
        idleUntil { home.screen<PostDetailFragment>().binding.tvTitle.text.toString() == "wool" }

        // custom_api with a rest_base and a term id lists that term's custom posts, which open in
        // the post detail.
        val fiction = home.open(PageListFragment(), "custom_api" to true, "rest_base" to "genre", "id" to "221")
        tap(fiction.binding.pageListView, "The Long Road")
        detail(home, "A novel about a walk across the country.")
    }

    @Test
    fun blogPostsPageAndOpenWithTheirRelatedPosts() {
        val home = homeOn(server.baseUrl)
        val posts = home.open(CustomPostComposeListFragment()).binding.postListView
        idleUntil { texts(posts) == listOf("Spring collection is here", "How to wash wool", "Choosing the right size") }
        tap(posts, "How to wash wool")
        val detail = detail(home, "Cold water, no wringing, dry flat.")
        // The related list holds the other Guides post, not the one opened.
        idleUntil { texts(detail.binding.rvRelated) == listOf("Choosing the right size") }
    }

    @Test
    fun offlinePostListShowsTheNoConnectionState() {
        val home = homeOn(server.baseUrl)
        // The server stops after the activity has opened, so only the post list's own call fails.
        server.stop()
        val posts = home.open(CustomPostComposeListFragment()).binding.postListView
        idleUntil { texts(posts) == listOf("No internet connection") }
    }

    @Test
    fun aBlogCategoryOpensOnlyItsPosts() {
        val home = homeOn(server.baseUrl)
        tap(home.binding.bottomBar, "BLOG")
        val categories = home.screen<BlogCategoriesFragment>().binding.listView
        assertEquals(listOf("News", "Guides", "Care guides"), rows(categories, 3))
        tap(categories, "Guides")
        val posts = home.screen<CustomPostComposeListFragment>()
        idleUntil { texts(posts.binding.postListView) == listOf("How to wash wool", "Choosing the right size") }
        // The title bar's second text is the chosen category's name.
        assertEquals("Guides", texts(posts.binding.titleBar)[1])
    }

    @Test
    fun homeMenuShowsTheStoreMenusAndOpensTheirItems() {
        val home = homeOn(server.baseUrl)
        tap(home.screen<HomeFragment>().binding.titleBar, "MENU")
        val menu = home.screen<MainMenuFragment>().binding.recyclerView
        // Child menu items are indented by two spaces under their parent.
        idleUntil { texts(menu) == listOf("Shop", "  Hoodies", "  Accessories", "About us", "Blog", "Shipping policy", "Contact") }
        tap(menu, "Contact")
        detail(home, "Write to help@norvenex.example.")

        // Back from the detail returns to the menu, whose recycler is read afresh.
        home.onBackPressedDispatcher.onBackPressed()
        tap(home.screen<MainMenuFragment>().binding.recyclerView, "  Hoodies")
        val web = home.screen<WebViewFragment>().requireView().findViewById<AMSSimpleWebView>(R.id.simple_web_view)
        assertEquals(server.baseUrl + "/product-category/hoodies", shadowOf(web.webView).lastLoadedUrl)

        // custom_api gives a path that is loaded under the base URL.
        val page = home.open(WebViewFragment(), "custom_api" to "about-us").binding.simpleWebView
        idleUntil { shadowOf(page.webView).lastLoadedUrl == server.baseUrl + "/about-us" }
    }
}
