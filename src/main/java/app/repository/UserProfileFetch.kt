package app.repository

/**
 * Passes currentUserID into headers(), unlike fetches that call headers() without arguments.
 */
suspend fun AddressRepository.userProfileFetch(endpoint:String,currentUserID:String) = apiInterface!!.getUserProfile(endpoint,headers(currentUserID))
