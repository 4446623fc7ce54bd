package app.repository

import app.base.BasePresenter
import app.network.ApiService

/**
 * Manages API calls with header injection.
 */
class CartRepository(val apiInterface: ApiService) : BasePresenter()
