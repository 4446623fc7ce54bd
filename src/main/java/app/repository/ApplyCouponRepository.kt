/*
 * Holds the ApiService as api, which checkCouponFetch reads on this receiver.
 */
package app.repository

import base.BasePresenter
import network.ApiService

class ApplyCouponRepository(val api: ApiService) : BasePresenter()
