/*
 * Wraps the email in a single-entry map keyed "email" for forgotPassword.
 */
package app.repository

suspend fun ForgotPasswordRepository.forgotPasswordRequest(endpoint:String,email: String) =
    apiInterface!!.forgotPassword(endpoint,getHeaders(), HashMap<String, String>().apply {
        put("email", email)
    })
