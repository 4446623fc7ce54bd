// Stands in for the realtime client's (Pusher's) connection listener: told of state changes and
// connection errors.
package we;

public interface ConnectionEventListener {
    void onConnectionStateChange(b_2 previous, b_2 current);

    void onError(String message, String code, Exception e);
}
