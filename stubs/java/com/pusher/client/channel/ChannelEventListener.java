// Stands in for the realtime client's (Pusher's) com.pusher.client.channel.ChannelEventListener:
// also told when the subscription has succeeded.
package com.pusher.client.channel;

public interface ChannelEventListener extends SubscriptionEventListener {
    void onSubscriptionSucceeded(String channelName);
}
