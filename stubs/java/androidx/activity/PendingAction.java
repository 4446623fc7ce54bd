// Stand-in for a flattened activity-library runnable (androidx.activity.DispatchRunnable kind 0 runs
// it; the compiled member it stands for is no public API of the served library): runOnce(target)
// runs the pending action once.
package androidx.activity;

public final class PendingAction {
    private Runnable action;

    public PendingAction(Runnable action) {
        this.action = action;
    }

    public static void runOnce(PendingAction target) {
        Runnable action;
        synchronized (target) {
            action = target.action;
            target.action = null;
        }
        if (action != null) {
            action.run();
        }
    }
}
