package app.repository

/**
 * Shares updateAddressDetails with billingDetailsUpdate; headers carry currentUserID.
 */
suspend fun ShippingRepository.shippingDetailsUpdate(endpoint:String,currentUserID:String,requestParams: HashMap<String, Any>) =
    apiInterface!!.updateAddressDetails(endpoint,getHeaders(currentUserID),requestParams)
