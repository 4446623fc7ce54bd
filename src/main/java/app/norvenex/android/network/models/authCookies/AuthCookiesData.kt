package app.norvenex.android.network.models.authCookies

/** The web session cookie of a signed-in user, for pages opened in a web view. */
data class AuthCookiesData(
    val cookie: String? = null,
    val cookie_name: String? = null,
    val user_id: Int? = null
)
