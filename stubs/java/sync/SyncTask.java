// Stand-in for a library's background sync task: process(force) runs its work under the shared
// LOCK, once unless forced.
package sync;

public final class SyncTask {
    public static final Object LOCK = new Object();
    private final Runnable work;
    private boolean done;

    public SyncTask(Runnable work) {
        this.work = work;
    }

    public void process(boolean force) {
        synchronized (LOCK) {
            if (done && !force) {
                return;
            }
            done = true;
            work.run();
        }
    }
}
