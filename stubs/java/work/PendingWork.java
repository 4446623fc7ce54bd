// Stand-in for a library's queued unit of work: execute runs it once.
package work;

public final class PendingWork {
    private Runnable work;

    public PendingWork(Runnable work) {
        this.work = work;
    }

    public static void execute(PendingWork pending) {
        Runnable work;
        synchronized (pending) {
            work = pending.work;
            pending.work = null;
        }
        if (work != null) {
            work.run();
        }
    }
}
