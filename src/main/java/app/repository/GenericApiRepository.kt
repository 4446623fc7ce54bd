package app.repository

import base.BasePresenter
import network.ApiService

/**
 * Wraps an ApiService as api; headers() is called on this receiver.
 */
class GenericApiRepository(val api: ApiService) : BasePresenter()
