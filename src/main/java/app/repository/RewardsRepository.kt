package app.repository

import base.BasePresenter
import network.ApiService

/**
 * Same shape as PaymentsRepository: an ApiService held as api.
 */
class RewardsRepository(val api: ApiService) : BasePresenter()
