// Stands in for the realtime client's (Pusher's) web-socket connection,
// com.pusher.client.connection.websocket.WebSocketConnection, in process (there is no realtime server
// here): connect() and disconnect() join and leave channels.Broker, and each state change and error
// goes to the listeners bound for it; log is the connection's logger.
package com.pusher.client.connection.websocket;

import channels.Broker;

import com.pusher.client.Pusher;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public class WebSocketConnection {
    private static final Logger log = Logger.getLogger(WebSocketConnection.class.getName());
    private final Map<ConnectionEventListener, Set<ConnectionState>> eventListeners = new ConcurrentHashMap<>();
    private final Pusher client;
    private volatile ConnectionState state = ConnectionState.DISCONNECTED;

    public WebSocketConnection(Pusher client) {
        this.client = client;
    }

    public ConnectionState getState() {
        return state;
    }

    public void bind(ConnectionState state, ConnectionEventListener eventListener) {
        eventListeners.computeIfAbsent(eventListener, k -> ConcurrentHashMap.newKeySet()).add(state);
    }

    /** Connects only from DISCONNECTED: a live or connecting connection is left as it is. */
    public void connect() {
        if (state != ConnectionState.DISCONNECTED) {
            return;
        }
        updateState(ConnectionState.CONNECTING);
        Broker.join(client);
        updateState(ConnectionState.CONNECTED);
    }

    public void disconnect() {
        if (state != ConnectionState.CONNECTED) {
            return;
        }
        updateState(ConnectionState.DISCONNECTING);
        Broker.leave(client);
        updateState(ConnectionState.DISCONNECTED);
    }

    private void updateState(ConnectionState newState) {
        ConnectionStateChange change = new ConnectionStateChange(state, newState);
        state = newState;
        // Listeners are called on the thread that changed the state, before connect() or
        // disconnect() returns; the real client queues each call on its event thread.
        for (Map.Entry<ConnectionEventListener, Set<ConnectionState>> entry : eventListeners.entrySet()) {
            if (entry.getValue().contains(newState) || entry.getValue().contains(ConnectionState.ALL)) {
                entry.getKey().onConnectionStateChange(change);
            }
        }
    }

    /** Tells every listener of an error. */
    public void sendErrorToAllListeners(String message, String code, Exception e) {
        log.warning(message);
        for (ConnectionEventListener eventListener : eventListeners.keySet()) {
            eventListener.onError(message, code, e);
        }
    }
}
