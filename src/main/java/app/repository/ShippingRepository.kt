/*
 * Holds apiInterface, which the shippingDetailsUpdate and shippingMethodsFetch extension functions
 * both use.
 */
package app.repository

import base.BasePresenter
import network.ApiService

class ShippingRepository(val apiInterface: ApiService) : BasePresenter()
