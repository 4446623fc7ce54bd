// Stands in for the realtime service's server side (Pusher Channels; no realtime server here): the
// connected clients of this process (com.pusher.client.Pusher), and trigger(), through which a run
// publishes an event on a channel, as the builder console does.
package channels;

import com.pusher.client.Pusher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Broker {
    private static final List<Pusher> clients = new CopyOnWriteArrayList<>();

    private Broker() {
    }

    public static void join(Pusher client) {
        clients.add(client);
    }

    public static void leave(Pusher client) {
        clients.remove(client);
    }

    /** Publishes an event to every connected client subscribed to the channel; returns how many got it. */
    public static int trigger(String channelName, String eventName, String data) {
        int delivered = 0;
        for (Pusher client : clients) {
            if (client.deliver(channelName, eventName, data)) {
                delivered++;
            }
        }
        return delivered;
    }
}
