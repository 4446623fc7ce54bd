package app.repository

/**
 * Passes token into getHeaders(), unlike fetches that call getHeaders() without arguments.
 */
suspend fun AddressRepository.userProfileFetch(endpoint:String,token:String) = apiInterface!!.getUserProfile(endpoint,getHeaders(token))
