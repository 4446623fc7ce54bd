package app.repository

/**
 * Calls getHeaders() with no user ID, so the request carries the default header set.
 */
suspend fun FieldEditorRepository.checkoutFieldsFetch(endpoint:String) = apiInterface!!.getCheckoutFields(endpoint,getHeaders())
