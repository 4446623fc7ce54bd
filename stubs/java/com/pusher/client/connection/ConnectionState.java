// Stands in for the realtime client's (Pusher's) connection states,
// com.pusher.client.connection.ConnectionState; ALL binds a listener to every state.
package com.pusher.client.connection;

public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
    ALL
}
