package app.repository

import base.BasePresenter
import network.ApiService

/**
 * Wraps an ApiService as api; getHeaders() is called on this receiver.
 */
class PaymentsRepository(val api: ApiService) : BasePresenter()
