// Stands in for the realtime client's (Pusher's) com.pusher.client.util.Factory: queueOnEventThread
// runs the client's events one at a time, in the order they come.
package com.pusher.client.util;

public final class Factory {
    public synchronized void queueOnEventThread(Runnable event) {
        // Runs the event at once, on the caller's thread, before returning; the real Factory
        // queues it for the client's own event thread.
        event.run();
    }
}
