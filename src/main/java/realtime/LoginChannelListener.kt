package realtime

import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PusherEvent
import logging.AppLogger

/** Logs the subscription to the device's sign-in channel; the answer itself goes to LoginSubscriptionListener. */
class LoginChannelListener : ChannelEventListener {
    /**
     * A null channel name is logged as "null".
     */
    override fun onSubscriptionSucceeded(channelName: String?) {
        AppLogger.log(ConnectServiceResponse.TAG, "Subscribed to $channelName")
    }

    override fun onEvent(event: PusherEvent) {
        // Only logged here; acting on an answer is left to LoginSubscriptionListener.
        AppLogger.log(ConnectServiceResponse.TAG, "Event ${event.eventName} on ${event.channelName}")
    }
}
