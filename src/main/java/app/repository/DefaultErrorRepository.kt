/*
 * Gives the default error calls their ApiService and BasePresenter headers.
 */
package app.repository

import network.ApiService
import base.BasePresenter

class DefaultErrorRepository(val api: ApiService): BasePresenter() {
}
