/*
 * Exposes apiInterface to profile calls, with headers inherited from BasePresenter.
 */
package app.repository

import network.ApiService
import base.BasePresenter

class ProfileRepository(val apiInterface: ApiService): BasePresenter() {

}
