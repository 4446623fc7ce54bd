// Stands in for the realtime client's (Pusher's) channel base, com.pusher.client.channel.impl.BaseChannel:
// bindGlobal() checks a listener and adds it to the set of listeners told of every event on the
// channel, guarded by lock; subscribe(), unsubscribe() and emit() are the in-process subscription.
package com.pusher.client.channel.impl;

import com.pusher.client.channel.Channel;
import com.pusher.client.channel.ChannelEventListener;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;
import com.pusher.client.util.Factory;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class BaseChannel implements Channel {
    private final Object lock = new Object();
    private final Set<SubscriptionEventListener> globalListeners = new LinkedHashSet<>();
    private final String name;
    private final Factory factory;
    private ChannelEventListener listener;
    private boolean subscribed;

    protected BaseChannel(String name, Factory factory) {
        this.name = name;
        this.factory = factory;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void bindGlobal(SubscriptionEventListener listener) {
        validateArguments("", listener);
        synchronized (lock) {
            globalListeners.add(listener);
        }
    }

    /** Checks a binding: it needs an event name and a listener, and "pusher:" events are internal. */
    private void validateArguments(String eventName, SubscriptionEventListener listener) {
        if (eventName == null || listener == null) {
            throw new IllegalArgumentException("Cannot bind to channel " + name + " without an event name and a listener");
        }
        if (eventName.startsWith("pusher:")) {
            throw new IllegalArgumentException("Cannot bind to internal event " + eventName);
        }
    }

    /** Subscribes with the listener given (the first time only) and tells it of the success. */
    public void subscribe(ChannelEventListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
        if (!subscribed) {
            subscribed = true;
            if (this.listener != null) {
                // Success is reported at once, with no server confirmation, which the real client
                // waits for before telling the listener.
                factory.queueOnEventThread(() -> this.listener.onSubscriptionSucceeded(name));
            }
        }
    }

    public void unsubscribe() {
        subscribed = false;
    }

    /** An event published on this channel: each listener of the channel hears it, in bind order. */
    public boolean emit(String eventName, String data) {
        if (!subscribed) {
            return false;
        }
        ArrayList<SubscriptionEventListener> listeners;
        synchronized (lock) {
            listeners = new ArrayList<>(globalListeners);
        }
        PusherEvent event = new PusherEvent(eventName, name, data);
        factory.queueOnEventThread(() -> {
            for (SubscriptionEventListener each : listeners) {
                each.onEvent(event);
            }
        });
        return true;
    }
}
