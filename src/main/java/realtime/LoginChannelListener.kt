package realtime

import logging.AppLogger
import ve.ChannelEventListener

/** Logs the subscription to the device's sign-in channel; the answer itself goes to LoginSubscriptionListener. */
class LoginChannelListener : ChannelEventListener {
    override fun onSubscriptionSucceeded(channelName: String?) {
        AppLogger.log(ConnectServiceResponse.TAG, "Subscribed to $channelName")
    }

    override fun onEvent(channelName: String?, eventName: String?, data: String?) {
        AppLogger.log(ConnectServiceResponse.TAG, "Event $eventName on $channelName")
    }
}
