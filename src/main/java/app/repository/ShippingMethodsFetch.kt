/*
 * Sends shippingDetails as one argument to getShippingMethods with default headers, unlike
 * token-bearing shippingDetailsUpdate.
 */
package app.repository

import app.norvenex.android.network.models.shipping.ShippingMethodModel

suspend fun ShippingRepository.shippingMethodsFetch(endpoint:String,shippingDetails: ShippingMethodModel) =
    apiInterface!!.getShippingMethods(endpoint,getHeaders(),shippingDetails)
