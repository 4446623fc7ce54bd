/*
 * Each invoke builds an insertion-ordered query map and passes it to getPageDetails with tokenless
 * headers.
 */
package app.repository

class PageDetailsCall(
    val repository: DetailsRepository,
    val endpoint: String,
    val pageId: String,
    val pageTitle: String
) {
    suspend operator fun invoke() = repository.api.getPageDetails(
        endpoint,
        repository.getHeaders(),
        LinkedHashMap<String, String>().apply {
            this["include[]"] = pageId
            this["page_id"] = pageId
            // An empty pageTitle leaves the key out instead of sending an empty value.
            if (pageTitle.isNotEmpty()) this["page_title"] = pageTitle
        })
}
