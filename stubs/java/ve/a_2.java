// Stands in for the realtime client's (Pusher's) channel base, under the compiled names the app
// calls: f() checks a listener before it is bound, l is the set of listeners told of every event
// on the channel, guarded by q.
package ve;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class a_2 {
    public final Object q = new Object();
    public final Set<SubscriptionEventListener> l = new LinkedHashSet<>();
    private final String name;
    private final te.b_2.Factory factory;
    private ChannelEventListener listener;
    private boolean subscribed;

    protected a_2(String name, te.b_2.Factory factory) {
        this.name = name;
        this.factory = factory;
    }

    public String getName() {
        return name;
    }

    /** Checks a binding: it needs an event name and a listener, and "pusher:" events are internal. */
    public void f(String eventName, SubscriptionEventListener listener) {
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
                factory.queue(() -> this.listener.onSubscriptionSucceeded(name));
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
        synchronized (q) {
            listeners = new ArrayList<>(l);
        }
        factory.queue(() -> {
            for (SubscriptionEventListener each : listeners) {
                each.onEvent(name, eventName, data);
            }
        });
        return true;
    }
}
