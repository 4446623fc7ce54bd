/*
 * Each invoke sends body unchanged to getPostDetails at endpoint, with tokenless headers.
 */
package app.repository

class PostDetailsCall(
    val repository: DetailsRepository,
    val endpoint: String,
    val body: HashMap<String, Any>
) {
    suspend operator fun invoke() = repository.api.getPostDetails(
        endpoint,
        repository.getHeaders(),
        body
    )
}
