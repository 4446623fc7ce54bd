package app.repository

/**
 * options is forwarded unchanged to fetchPosts together with the endpoint and getHeaders().
 */
suspend fun PostListRepository.fetchPosts(endpoint:String,options: HashMap<String, Any>) =
    apiInterface!!.fetchPosts(endpoint,getHeaders(), options)
