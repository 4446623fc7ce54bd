// Stands in for the realtime client's (Pusher's) event listener: told of each event published on a
// channel it is bound to.
package ve;

public interface SubscriptionEventListener {
    void onEvent(String channelName, String eventName, String data);
}
