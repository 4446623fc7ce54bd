/*
 * The answer to a reset-link request, shaped like ChangePasswordData.
 */
package app.norvenex.android.network.models.forgotPassword

data class ForgotPasswordData(val message: String? = null, val status: Int? = null)
