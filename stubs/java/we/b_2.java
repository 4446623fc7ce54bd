// Stands in for the realtime client's (Pusher's) connection states, under the compiled name the
// app calls; ALL binds a listener to every state.
package we;

public enum b_2 {
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
    ALL
}
