/*
 * Implements Pusher's ConnectionEventListener so that the realtime client's connection changes and
 * errors go to AppLogger. They are logged under TAG, which LoginChannelListener also uses, so the
 * whole sign-in exchange reads as one log stream.
 */
package realtime

import com.pusher.client.Pusher
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionStateChange
import logging.AppLogger

/** Logs the sign-in connection of [pusher]: each state it passes through and each error. */
class ConnectServiceResponse(private val pusher: Pusher) : ConnectionEventListener {
    override fun onConnectionStateChange(change: ConnectionStateChange) {
        AppLogger.log(TAG, "Connection ${pusher.key}: ${change.previousState} -> ${change.currentState}")
    }

    override fun onError(message: String?, code: String?, e: Exception?) {
        // A null exception prints as an empty string, so only the code and the message remain.
        AppLogger.logError(TAG, "Connection error $code: $message ${e ?: ""}")
    }

    companion object {
        const val TAG = "LoginService"
    }
}
