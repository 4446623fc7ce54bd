/*
 * Requests all categories at endpoint via ProductCategoryRepository's api with default headers.
 */
package app.repository

suspend fun ProductCategoryRepository.allCategoriesFetch(endpoint:String) = api!!.getAllCategories(endpoint,getHeaders())
