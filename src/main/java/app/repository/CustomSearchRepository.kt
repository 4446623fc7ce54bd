/*
 * Exposes the ApiService to search calls, with headers inherited from BasePresenter.
 */
package app.repository

import network.ApiService
import base.BasePresenter

class CustomSearchRepository(val apiInterface: ApiService): BasePresenter() {
}
