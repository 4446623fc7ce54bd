/*
 * Holds an ApiService as apiInterface; everything else comes from BasePresenter.
 */
package app.repository

import base.BasePresenter
import network.ApiService

class AccountRepository(val apiInterface: ApiService) : BasePresenter()
