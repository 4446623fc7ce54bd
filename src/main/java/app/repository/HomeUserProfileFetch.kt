package app.repository

/**
 * Same getUserProfile call as userProfileFetch, made through apiInterface.
 */
suspend fun AccountRepository.homeUserProfileFetch(endpoint:String,token: String) = apiInterface!!.getUserProfile(endpoint,getHeaders(token))
