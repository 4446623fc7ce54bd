package app.norvenex.android.network.models.login

/** A signed-in user's token; requests send it as "<token_type> <access_token>". */
data class LoginData(
    val token_type: String? = null,
    val access_token: String? = null,
    val user_id: Int? = null,
    val user_email: String? = null
)

/** Whether an email has an account: user_login is empty for a new user. */
data class VerifyUserData(val user_login: String? = null, val user_email: String? = null)
