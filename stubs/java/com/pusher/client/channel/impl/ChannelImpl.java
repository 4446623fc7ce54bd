// Stands in for the realtime client's (Pusher's) public channel,
// com.pusher.client.channel.impl.ChannelImpl.
package com.pusher.client.channel.impl;

import com.pusher.client.util.Factory;

public class ChannelImpl extends BaseChannel {
    public ChannelImpl(String channelName, Factory factory) {
        super(channelName, factory);
    }
}
