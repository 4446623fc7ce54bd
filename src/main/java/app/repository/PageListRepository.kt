/*
 * Gives page list calls the ApiService and BasePresenter's inherited headers.
 */
package app.repository

import network.ApiService
import base.BasePresenter

class PageListRepository(val api: ApiService): BasePresenter() {
}
