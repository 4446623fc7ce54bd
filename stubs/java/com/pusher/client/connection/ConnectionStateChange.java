// Stands in for the realtime client's (Pusher's) com.pusher.client.connection.ConnectionStateChange:
// the state a connection left and the one it is in.
package com.pusher.client.connection;

public class ConnectionStateChange {
    private final ConnectionState previousState;
    private final ConnectionState currentState;

    public ConnectionStateChange(ConnectionState previousState, ConnectionState currentState) {
        this.previousState = previousState;
        this.currentState = currentState;
    }

    public ConnectionState getPreviousState() {
        return previousState;
    }

    public ConnectionState getCurrentState() {
        return currentState;
    }
}
