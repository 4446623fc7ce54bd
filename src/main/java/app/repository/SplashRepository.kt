package app.repository

import base.BasePresenter
import network.ApiService

/**
 * Manages API calls with header injection.
 */
class SplashRepository(val api: ApiService) : BasePresenter()
