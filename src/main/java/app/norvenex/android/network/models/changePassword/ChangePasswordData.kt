/*
 * The server's answer to a password change: a message and status.
 */
package app.norvenex.android.network.models.changePassword

data class ChangePasswordData(val message: String? = null, val status: Int? = null)
