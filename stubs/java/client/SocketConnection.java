// Stand-in for the realtime client's web-socket connection: its state, and connect(), which
// starts a connection attempt (there is no realtime server here to complete it).
package client;

import connection.ConnectionState;

public class SocketConnection {
    public volatile ConnectionState state = ConnectionState.DISCONNECTED;

    public void connect() {
        state = ConnectionState.CONNECTING;
    }
}
