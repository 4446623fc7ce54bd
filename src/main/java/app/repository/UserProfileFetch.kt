package app.repository

/**
 * Passes currentUserID into getHeaders(), unlike fetches that call getHeaders() without arguments.
 */
suspend fun AddressRepository.userProfileFetch(endpoint:String,currentUserID:String) = apiInterface!!.getUserProfile(endpoint,getHeaders(currentUserID))
