package realtime

import logging.AppLogger
import te.b_2
import we.ConnectionEventListener

/** Logs the sign-in connection of [pusher]: each state it passes through and each error. */
class ConnectServiceResponse(private val pusher: b_2) : ConnectionEventListener {
    override fun onConnectionStateChange(previous: we.b_2, current: we.b_2) {
        AppLogger.log(TAG, "Connection ${pusher.key}: $previous -> $current")
    }

    override fun onError(message: String?, code: String?, e: Exception?) {
        AppLogger.logError(TAG, "Connection error $code: $message ${e ?: ""}")
    }

    companion object {
        const val TAG = "LoginService"
    }
}
