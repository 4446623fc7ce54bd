/*
 * Drives DefaultErrorViewModel.getDefaultDataV1 against a MockWebServer and reads the Resource it
 * leaves in defaultData. Each test starts the server and puts its base URL in the norvenex.baseUrl
 * system property; the property is cleared and the server shut down afterwards. The three tests
 * cover a parsed 200 body, an HTTP 403 with a JSON error body, and a server that no longer
 * listens.
 */
package app.network

import app.data.Resource
import app.repository.DefaultErrorRepository
import app.viewmodel.DefaultErrorViewModel
import app.viewmodel.getDefaultDataV1
import kotlinx.coroutines.runBlocking
import network.ApiService
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The default data load (view model -> repository -> Retrofit -> server) and its three outcomes. */
@RunWith(RobolectricTestRunner::class)
class SafeApiCallTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        // load builds its client after this line, so every request in the test goes to this run's
        // port.
        System.setProperty("norvenex.baseUrl", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("norvenex.baseUrl")
        server.shutdown()
    }

    /**
     * runBlocking waits for the suspend call to finish, so defaultData.value is read only after
     * the call has returned.
     */
    private fun load(url: String) = runBlocking {
        val viewModel = DefaultErrorViewModel(DefaultErrorRepository(ApiService.getClient()), RuntimeEnvironment.getApplication())
        viewModel.getDefaultDataV1(url)
        viewModel.defaultData.value
    }

    @Test
    fun successCarriesTheParsedAnswer() {
        server.enqueue(MockResponse().setBody("""{"currency_symbol":"€","api_version_info":{"api_ams_wc_get_coupon":{"apiUrl":"http://x/coupons"}}}"""))

        val result = load(server.url("/api/wc/default").toString()) as Resource.Success

        assertEquals("€", result.data.currency_symbol)
        assertEquals("http://x/coupons", result.data.api_version_info?.api_ams_wc_get_coupon?.apiUrl)
        // takeRequest shows that the request used the full URL that was passed in, path included.
        assertEquals("/api/wc/default", server.takeRequest().path)
    }

    @Test
    fun httpErrorCarriesItsCodeAndBodyAndIsShown() {
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"code":"forbidden","message":"Not allowed"}"""))

        val result = load(server.url("/api/wc/default").toString()) as Resource.Failure

        assertEquals(403, result.errorCode)
        assertEquals("Not allowed", result.errorBody?.message)
        assertTrue(result.showError)
        // A 403 produces a failure that is shown to the user, with neither the retry flag nor the
        // no-connection flag set.
        assertFalse(result.shouldRetry || result.noConnection)
    }

    @Test
    fun noConnectionIsWorthRetrying() {
        // The URL is taken before shutdown, so it names a port where nothing listens. The call
        // fails before any HTTP status exists, which is why errorCode must be null.
        val url = server.url("/api/wc/default").toString()
        server.shutdown()

        val result = load(url) as Resource.Failure

        assertTrue(result.noConnection && result.shouldRetry)
        assertFalse(result.showError)
        assertEquals(null, result.errorCode)
    }
}
