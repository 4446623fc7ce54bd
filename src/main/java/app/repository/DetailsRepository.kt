/*
 * Holds the ApiService as api for the page, post and related-post call classes.
 */
package app.repository

import network.ApiService
import base.BasePresenter

class DetailsRepository(apiInterface: ApiService): BasePresenter() {

    val api = apiInterface

}
