// Stands in for the realtime service's server side (no realtime server here): the connected
// clients of this process (te.b_2), and trigger(), through which a run publishes an event on a
// channel, as the builder console does.
package te;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Broker {
    private static final List<b_2> clients = new CopyOnWriteArrayList<>();

    private Broker() {
    }

    public static void join(b_2 client) {
        clients.add(client);
    }

    public static void leave(b_2 client) {
        clients.remove(client);
    }

    /** Publishes an event to every connected client subscribed to the channel; returns how many got it. */
    public static int trigger(String channelName, String eventName, String data) {
        int delivered = 0;
        for (b_2 client : clients) {
            if (client.deliver(channelName, eventName, data)) {
                delivered++;
            }
        }
        return delivered;
    }
}
