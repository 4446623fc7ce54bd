/*
 * Loads default data from endpoint and stores the safeApiCall result in defaultData.
 */
package app.viewmodel

import app.network.safeApiCall
import app.repository.DefaultErrorGetDefaultDataCall

suspend fun DefaultErrorViewModel.getDefaultDataV1(endpoint: String) {
    this.defaultData.value = safeApiCall(DefaultErrorGetDefaultDataCall(repository, endpoint)::call)
}
