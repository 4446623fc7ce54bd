/*
 * Drives MyOrdersPagingSource directly against a MockWebServer, without any UI. Three queued
 * responses (a full page, an empty page and a server error) are consumed in order by one refresh
 * and two appends. Every showEmpty call is recorded in a list, so the test can check both how many
 * times the listener fired and what it was told.
 */
package app.adapter

import androidx.paging.PagingSource
import app.callbacks.EmptyStateListener
import app.repository.MyOrdersRepository
import kotlinx.coroutines.runBlocking
import network.ApiService
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** Only the first page of the orders tells whether the user has any: a later page, empty or failed, does not. */
class MyOrdersPagingSourceTest {
    private val server = MockWebServer()
    private val empty = ArrayList<Boolean>()

    @Before
    fun start() {
        server.start()
        // The property holds the mock server's root URL. stop clears it, so no later test sees
        // this server's address.
        System.setProperty("norvenex.baseUrl", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("norvenex.baseUrl")
        server.shutdown()
    }

    @Test
    fun laterPagesLeaveTheOrdersShown() = runBlocking {
        // Twenty orders make a full page for a load size of 20, which is why the refresh reports a
        // next key of 2.
        server.enqueue(MockResponse().setBody((1..20).joinToString(",", "[", "]") { """{"id":$it}""" }))
        server.enqueue(MockResponse().setBody("[]"))
        server.enqueue(MockResponse().setResponseCode(500))
        // The listener records each showEmpty call in order.
        val source = MyOrdersPagingSource(MyOrdersRepository(ApiService.getClient()), server.url("/orders").toString(),
            HashMap(), "Bearer t", object : EmptyStateListener { override fun showEmpty(isEmpty: Boolean) { empty.add(isEmpty) } })

        val first = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        assertEquals(2, first.nextKey)
        source.load(PagingSource.LoadParams.Append(2, 20, false))
        source.load(PagingSource.LoadParams.Append(3, 20, false))
        // Exactly one report, false, from the first page. The empty second page and the failed
        // third page add nothing.
        assertEquals(listOf(false), empty)
        // takeRequest returns the earliest request, the refresh, which must carry the
        // authorization value given to the source.
        assertEquals("Bearer t", server.takeRequest().getHeader("Authorization"))
    }
}
