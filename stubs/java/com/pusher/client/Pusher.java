// Stands in for the realtime client (Pusher's com.pusher.client.Pusher), in process: connect(listener,
// states...) connects (binding the listener to those states, all when none is given), subscribe()
// subscribes a public channel now if connected, else once the connection is up, and its events go to
// the channel's listeners one at a time, in order. Events reach it from channels.Broker, where a run
// publishes them. key (the app key it was made with) is the stand-in's own, for the app's log.
package com.pusher.client;

import com.pusher.client.channel.Channel;
import com.pusher.client.channel.ChannelEventListener;
import com.pusher.client.channel.impl.BaseChannel;
import com.pusher.client.channel.impl.ChannelImpl;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.websocket.WebSocketConnection;
import com.pusher.client.util.Factory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Pusher {
    public final String key;
    private final PusherOptions pusherOptions;
    private final WebSocketConnection connection = new WebSocketConnection(this);
    private final ChannelManager channelManager = new ChannelManager();
    private final Factory factory = new Factory();

    public Pusher(String apiKey, PusherOptions pusherOptions) {
        this.key = apiKey;
        this.pusherOptions = pusherOptions;
    }

    public void connect(ConnectionEventListener eventListener, ConnectionState... connectionStates) {
        if (eventListener != null) {
            for (ConnectionState state : connectionStates.length == 0 ? new ConnectionState[] {ConnectionState.ALL} : connectionStates) {
                connection.bind(state, eventListener);
            }
        }
        connection.connect();
        channelManager.subscribeAll();
    }

    public void disconnect() {
        connection.disconnect();
        for (BaseChannel channel : channelManager.channels.values()) {
            channel.unsubscribe();
        }
    }

    /** Subscribes a public channel, telling the listener of the subscription. */
    public Channel subscribe(String channelName, ChannelEventListener listener) {
        BaseChannel channel = new ChannelImpl(channelName, factory);
        channelManager.subscribeTo(channel, listener);
        return channel;
    }

    /** Hands a published event to this client's channel of that name; false if not subscribed. */
    public boolean deliver(String channelName, String eventName, String data) {
        BaseChannel channel = channelManager.channels.get(channelName);
        return channel != null && channel.emit(eventName, data);
    }

    private final class ChannelManager {
        final Map<String, BaseChannel> channels = new ConcurrentHashMap<>();
        private final Map<String, ChannelEventListener> listeners = new ConcurrentHashMap<>();

        /** Subscribes the channel now if connected, else once the connection is up. */
        void subscribeTo(BaseChannel channel, ChannelEventListener listener) {
            // Replaces a channel of the same name; Pusher's own client throws on a repeat
            // subscribe.
            channels.put(channel.getName(), channel);
            if (listener != null) {
                listeners.put(channel.getName(), listener);
            }
            subscribeAll();
        }

        void subscribeAll() {
            if (connection.getState() == ConnectionState.CONNECTED) {
                for (BaseChannel channel : channels.values()) {
                    channel.subscribe(listeners.get(channel.getName()));
                }
            }
        }
    }
}
