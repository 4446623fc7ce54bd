/*
 * Gives order calls the ApiService and the inherited getHeaders that takes a token.
 */
package app.repository

import network.ApiService
import base.BasePresenter

class MyOrdersRepository(val api: ApiService): BasePresenter() {
}
