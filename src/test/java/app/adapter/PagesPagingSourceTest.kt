/*
 * Loads three pages through PagesPagingSource against a MockWebServer and checks the paging keys,
 * the titles parsed from the JSON and every PagesCallback report. The server answers with 20, 20
 * and then 5 pages, so the source must see the short last page as the end. Only the first
 * request's query string is checked, to confirm it carries the caller's filters together with the
 * page size and number.
 */
package app.adapter

import androidx.paging.PagingSource
import app.callbacks.PagesCallback
import app.norvenex.android.network.models.pagesData.PagesData
import app.pagelist.PageItem
import app.repository.PageListRepository
import kotlinx.coroutines.runBlocking
import network.ApiService
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

/** The page list's keys: page 1 first, the next page after a full one, none after a short one. */
class PagesPagingSourceTest {
    private val server = MockWebServer()
    private val loaded = ArrayList<Int>()

    @Before
    fun start() {
        server.start()
        System.setProperty("norvenex.baseUrl", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("norvenex.baseUrl")
        server.shutdown()
    }

    /**
     * Builds a JSON array of count pages with ids and titles numbered from `from`. For example,
     * pages(41, 5) gives ids 41 to 45, each with parent 0.
     */
    private fun pages(from: Int, count: Int) = (from until from + count)
        .joinToString(",", "[", "]") { """{"id":$it,"title":{"rendered":"Page $it"},"parent":0}""" }

    @Test
    fun keysRunFromTheFirstPageToTheLast() = runBlocking {
        // The queued responses are served in order: two full pages for a load size of 20, then a
        // short one.
        server.enqueue(MockResponse().setBody(pages(1, 20)))
        server.enqueue(MockResponse().setBody(pages(21, 20)))
        server.enqueue(MockResponse().setBody(pages(41, 5)))
        val callback = object : PagesCallback {
            override fun onPagesLoaded(pages: PagesData) { loaded.add(pages.size) }
            override fun onFirstPageFailed() {}
        }
        // The search filter is passed in so the test can find it again in the first request's
        // query.
        val source = PagesPagingSource(PageListRepository(ApiService.getClient()), server.url("/wp/v2/pages").toString(), hashMapOf("search" to "a"), callback)

        val first = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page<Int, PageItem>
        val second = source.load(PagingSource.LoadParams.Append(2, 20, false)) as PagingSource.LoadResult.Page<Int, PageItem>
        val last = source.load(PagingSource.LoadParams.Append(3, 20, false)) as PagingSource.LoadResult.Page<Int, PageItem>

        // Page 1 has no previous key. Each later page points back to the one before it, and only
        // the short page ends the chain with a null next key.
        assertNull(first.prevKey)
        assertEquals(2, first.nextKey)
        // The rendered title in the JSON becomes the PageItem's title.
        assertEquals("Page 1", first.data[0].title)
        assertEquals(1, second.prevKey)
        assertEquals(3, second.nextKey)
        assertEquals(2, last.prevKey)
        assertNull(last.nextKey)
        // The callback fires once per successful page with that page's size, so the list is 20,
        // 20, 5.
        assertEquals(listOf(20, 20, 5), loaded)
        val request = server.takeRequest().requestUrl!!
        // The first request keeps the caller's search and adds per_page 20 and page 1.
        assertEquals(listOf("a", "20", "1"), listOf("search", "per_page", "page").map { request.queryParameter(it) })
    }
}
