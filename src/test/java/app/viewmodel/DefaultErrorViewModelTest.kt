package app.viewmodel

import app.data.Resource
import app.norvenex.android.network.ApiData
import app.repository.DefaultErrorRepository
import kotlinx.coroutines.runBlocking
import network.ApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StoreServer

/** The reload after an error: default data, then the settings and the dashboard it names. */
@RunWith(RobolectricTestRunner::class)
class DefaultErrorViewModelTest {
    @get:Rule
    val server = StoreServer()

    @Test
    fun reloadFillsTheDefaultDataSettingsAndStoredDashboard() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = DefaultErrorViewModel(DefaultErrorRepository(ApiService.getClient()), app)

        viewModel.getDefaultDataV1(server.baseUrl + "/api/wc/default")
        val api = (viewModel.defaultData.value as Resource.Success).data.api_version_info!!
        viewModel.getSettingsContinuation(api.api_ams_wc_get_settings!!.apiUrl!!)
        viewModel.getAsyncDashboard(api.api_ams_wc_get_async_dashboard!!.apiUrl!!)

        val settings = (viewModel.settingsData.value as Resource.Success).data
        assertTrue(settings.any { it.id == "woocommerce_currency" && it.value == "USD" })
        val dashboard = ApiData.getInstance().getDashboardData(app)!!
        assertEquals(listOf("Shop by category", "Featured", "On sale", "From the blog"), dashboard.map { it.label })
        assertEquals("Clothing", dashboard[0].value!![0].name)
    }
}
