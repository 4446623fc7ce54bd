package app.repository

import app.base.BasePresenter
import app.network.ApiService

/**
 * Holds ApiService for callers; shared behaviour comes from BasePresenter, nothing added.
 */
class OrderRepository(val apiInterface: ApiService) : BasePresenter() {}
