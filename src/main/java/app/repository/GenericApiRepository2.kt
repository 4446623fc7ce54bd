package app.repository

import base.BasePresenter
import network.ApiService

/**
 * Same shape as GenericApiRepository: an ApiService held as api.
 */
class GenericApiRepository2(val api: ApiService) : BasePresenter()
