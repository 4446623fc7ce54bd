// Stands in for the realtime client's (Pusher's) com.pusher.client.connection.ConnectionEventListener:
// told of state changes and connection errors.
package com.pusher.client.connection;

public interface ConnectionEventListener {
    void onConnectionStateChange(ConnectionStateChange change);

    void onError(String message, String code, Exception e);
}
