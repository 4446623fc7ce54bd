// Stands in for the realtime client (Pusher), in process, under the compiled names the app calls:
// a(listener, states...) connects (binding the listener to those states, all when none is given),
// b is the channel manager (c() subscribes a channel), c the factory whose queue delivers events in
// order. Events reach it from te.Broker, where a run publishes them.
package te;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import we.ConnectionEventListener;

public class b_2 {
    public final String key;
    public final c_2 options;
    public final ye.b_2 connection = new ye.b_2(this);
    public final ChannelManager b = new ChannelManager();
    public final Factory c = new Factory();

    public b_2(String key, c_2 options) {
        this.key = key;
        this.options = options;
    }

    public void a(ConnectionEventListener listener, we.b_2... states) {
        if (listener != null) {
            for (we.b_2 state : states.length == 0 ? new we.b_2[] {we.b_2.ALL} : states) {
                connection.bind(state, listener);
            }
        }
        connection.connect();
        b.subscribeAll();
    }

    public void disconnect() {
        connection.disconnect();
        for (ve.a_2 channel : b.channels.values()) {
            channel.unsubscribe();
        }
    }

    /** Hands a published event to this client's channel of that name; false if not subscribed. */
    boolean deliver(String channelName, String eventName, String data) {
        ve.a_2 channel = b.channels.get(channelName);
        return channel != null && channel.emit(eventName, data);
    }

    public final class ChannelManager {
        final Map<String, ve.a_2> channels = new ConcurrentHashMap<>();
        private final Map<String, ve.ChannelEventListener> listeners = new ConcurrentHashMap<>();

        /** Subscribes the channel now if connected, else once the connection is up. */
        public void c(ve.a_2 channel, ve.ChannelEventListener listener) {
            channels.put(channel.getName(), channel);
            if (listener != null) {
                listeners.put(channel.getName(), listener);
            }
            subscribeAll();
        }

        void subscribeAll() {
            if (connection.getState() == we.b_2.CONNECTED) {
                for (ve.a_2 channel : channels.values()) {
                    channel.subscribe(listeners.get(channel.getName()));
                }
            }
        }
    }

    /** Runs the client's events one at a time, in the order they come. */
    public static final class Factory {
        public synchronized void queue(Runnable event) {
            event.run();
        }
    }
}
