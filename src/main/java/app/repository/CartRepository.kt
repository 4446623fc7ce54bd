package app.repository

import base.BasePresenter
import network.ApiService

/**
 * Manages API calls with header injection.
 */
class CartRepository(val apiInterface: ApiService) : BasePresenter()
