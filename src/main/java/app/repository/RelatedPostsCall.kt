/*
 * Each invoke sends query to getRelatedPosts at endpoint with tokenless headers.
 */
package app.repository

class RelatedPostsCall(
    val repository: DetailsRepository,
    val endpoint: String,
    val query: HashMap<String, Any>
) {
    suspend operator fun invoke() = repository.api.getRelatedPosts(endpoint, repository.getHeaders(), query)
}
