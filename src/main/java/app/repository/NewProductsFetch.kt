/*
 * Fetches new products: queryOptions goes unchanged to getNewProducts with default headers.
 */
package app.repository

suspend fun ProductDetailsRepository.newProductsFetch(endpoint:String,queryOptions: HashMap<String, Any>) =
    apiInterface!!.getNewProducts(endpoint,getHeaders(),queryOptions)
