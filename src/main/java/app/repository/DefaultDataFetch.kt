package app.repository

/**
 * The home screen's refresh of the default data, with the default headers.
 */
suspend fun AccountRepository.defaultDataFetch(endpoint: String) = apiInterface.getDefaultData(endpoint, getHeaders())
