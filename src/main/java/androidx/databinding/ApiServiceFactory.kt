package androidx.databinding

import network.ApiService
import network.RemoteDataSource

/** The store's ApiService, built from a fragment's remote data source. */
object ApiServiceFactory {
    /**
     * Nothing is cached here; each call asks the source to build the service again.
     */
    @JvmStatic
    fun create(source: RemoteDataSource): ApiService = source.buildApi(ApiService::class.java)
}
