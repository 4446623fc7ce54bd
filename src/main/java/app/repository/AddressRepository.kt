/*
 * Holds an ApiService that userProfileFetch calls with token-bearing headers.
 */
package app.repository

import base.BasePresenter
import network.ApiService

class AddressRepository(val apiInterface: ApiService) : BasePresenter()
