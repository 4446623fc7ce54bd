package app.repository

import base.BasePresenter
import network.ApiService

/**
 * Names its ApiService apiInterface; PaymentsRepository and RewardsRepository name theirs api.
 */
class ApiRepository(val apiInterface: ApiService) : BasePresenter()
