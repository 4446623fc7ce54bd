/*
 * Holds the ApiService as api for call classes, beside the inherited getHeaders.
 */
package app.repository

import network.ApiService
import base.BasePresenter

class AdditionalFieldRepository(
    apiInterface: ApiService
): BasePresenter() {

    val api = apiInterface

}
