// Stands in for the realtime client's (Pusher's) web-socket connection, in process (there is no
// realtime server here): connect() and disconnect() join and leave te.Broker, and each state change
// and error goes to the listeners bound for it. c() is the compiled name of "tell every listener of
// an error", l the connection's logger.
package ye;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import we.ConnectionEventListener;

public class b_2 {
    public static final Logger l = Logger.getLogger(b_2.class.getName());
    private final Map<ConnectionEventListener, Set<we.b_2>> listeners = new ConcurrentHashMap<>();
    private final te.b_2 client;
    private volatile we.b_2 state = we.b_2.DISCONNECTED;

    public b_2(te.b_2 client) {
        this.client = client;
    }

    public we.b_2 getState() {
        return state;
    }

    public void bind(we.b_2 state, ConnectionEventListener listener) {
        listeners.computeIfAbsent(listener, k -> ConcurrentHashMap.newKeySet()).add(state);
    }

    /** Connects only from DISCONNECTED: a live or connecting connection is left as it is. */
    public void connect() {
        if (state != we.b_2.DISCONNECTED) {
            return;
        }
        update(we.b_2.CONNECTING);
        te.Broker.join(client);
        update(we.b_2.CONNECTED);
    }

    public void disconnect() {
        if (state != we.b_2.CONNECTED) {
            return;
        }
        update(we.b_2.DISCONNECTING);
        te.Broker.leave(client);
        update(we.b_2.DISCONNECTED);
    }

    private void update(we.b_2 next) {
        we.b_2 previous = state;
        state = next;
        for (Map.Entry<ConnectionEventListener, Set<we.b_2>> entry : listeners.entrySet()) {
            if (entry.getValue().contains(next) || entry.getValue().contains(we.b_2.ALL)) {
                entry.getKey().onConnectionStateChange(previous, next);
            }
        }
    }

    public void c(String message, String code, Exception e) {
        l.warning(message);
        for (ConnectionEventListener listener : listeners.keySet()) {
            listener.onError(message, code, e);
        }
    }
}
