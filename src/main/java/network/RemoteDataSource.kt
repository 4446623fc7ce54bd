package network

import config.AppConstants
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Builds the Retrofit services of the app on its base URL (or [base]), over one shared HTTP client. */
class RemoteDataSource {

    fun <Api> buildApi(api: Class<Api>, base: String = AppConstants.baseUrl): Api = Retrofit.Builder()
        .baseUrl(base.trimEnd('/') + "/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(api)

    companion object {
        // Built on first use and shared by every service, which then share its connection pool and
        // timeouts.
        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        }
    }
}
