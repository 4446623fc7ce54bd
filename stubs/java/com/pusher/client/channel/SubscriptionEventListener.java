// Stands in for the realtime client's (Pusher's) com.pusher.client.channel.SubscriptionEventListener:
// told of each event published on a channel it is bound to.
package com.pusher.client.channel;

public interface SubscriptionEventListener {
    void onEvent(PusherEvent event);
}
