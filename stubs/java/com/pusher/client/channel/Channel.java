// Stands in for the realtime client's (Pusher's) com.pusher.client.channel.Channel: a subscribed
// channel, to whose events listeners are bound.
package com.pusher.client.channel;

public interface Channel {
    String getName();

    /** Binds a listener to every event on the channel. */
    void bindGlobal(SubscriptionEventListener listener);
}
