package base

/**
 * The base of the repositories: builds the headers of a call to the store. A signed-in user's
 * calls carry the token as "<token_type> <access_token>" in Authorization.
 */
open class BasePresenter {

    fun getHeaders(token: String = ""): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Accept"] = "application/json"
        headers["X-App-Device-Type"] = "Android"
        if (token.isNotEmpty()) {
            // An empty token, the default, sends no Authorization header; any other token is sent
            // unchanged, so it must already carry its type prefix.
            headers["Authorization"] = token
        }
        return headers
    }
}
