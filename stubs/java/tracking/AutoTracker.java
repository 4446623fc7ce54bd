// Stand-in for an analytics library's automatic event tracking: it only records that it runs.
package tracking;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AutoTracker {
    public static final AutoTracker INSTANCE = new AutoTracker();
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    public static volatile boolean started;

    public static void start() {
        started = true;
    }
}
