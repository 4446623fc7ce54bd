package app.repository

/**
 * Same getUserProfile call as userProfileFetch, made through apiService.
 */
suspend fun AccountRepository.homeUserProfileFetch(endpoint:String,currentUserID: String) = apiInterface!!.getUserProfile(endpoint,getHeaders(currentUserID))
