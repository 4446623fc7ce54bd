package androidx.databinding

import network.ApiService
import network.RemoteDataSource

/** The store's ApiService, built from a fragment's remote data source. */
object a_2 {
    @JvmStatic
    fun n(source: RemoteDataSource): ApiService = source.buildApi(ApiService::class.java)
}
