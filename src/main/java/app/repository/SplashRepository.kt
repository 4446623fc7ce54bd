package app.repository

import app.base.BasePresenter
import app.network.ApiService

/**
 * Manages API calls with header injection.
 */
class SplashRepository(val api: ApiService) : BasePresenter()
