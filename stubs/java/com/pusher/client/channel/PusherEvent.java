// Stands in for the realtime client's (Pusher's) com.pusher.client.channel.PusherEvent: an event
// received on a channel, its name and its data (JSON text).
package com.pusher.client.channel;

public class PusherEvent {
    private final String event;
    private final String channel;
    private final String data;

    public PusherEvent(String event, String channel, String data) {
        this.event = event;
        this.channel = channel;
        this.data = data;
    }

    public String getEventName() {
        return event;
    }

    public String getChannelName() {
        return channel;
    }

    public String getData() {
        return data;
    }
}
