package app.repository

import base.BasePresenter
import network.ApiService

/**
 * Names its ApiService apiInterface; the GenericApiRepository classes name theirs api.
 */
class GenericApiRepository3(val apiInterface: ApiService) : BasePresenter()
