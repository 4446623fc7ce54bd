package app.viewmodel

/**
 * Sets the fetched profile and then clears it to null right away, so observers see the result once
 * and a later re-subscription does not get it again.
 */
suspend fun HomeViewModel.userProfileCoroutine(email: String, password: String) {
    // Both assignments are made on the main thread; each one fires observers.
    userProfileData.value = repository.getUserProfile(email, password)
    userProfileData.value = null
}
