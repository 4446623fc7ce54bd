package app.repository

/**
 * Shares updateAddressDetails with billingDetailsUpdate; headers carry token.
 */
suspend fun ShippingRepository.shippingDetailsUpdate(endpoint:String,token:String,requestParams: HashMap<String, Any>) =
    apiInterface!!.updateAddressDetails(endpoint,getHeaders(token),requestParams)
