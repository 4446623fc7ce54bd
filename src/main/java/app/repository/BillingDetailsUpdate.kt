package app.repository

/**
 * Same updateAddressDetails call as shippingDetailsUpdate, made through OrderRepository's
 * apiInterface.
 */
suspend fun OrderRepository.billingDetailsUpdate(endpoint:String,token:String,requestParams: HashMap<String, Any>) =
    apiInterface!!.updateAddressDetails(endpoint,getHeaders(token),requestParams)
