// Stands in for the realtime client's (Pusher's) channel listener: also told when the
// subscription has succeeded.
package ve;

public interface ChannelEventListener extends SubscriptionEventListener {
    void onSubscriptionSucceeded(String channelName);
}
