// Stand-in for a flattened activity-library runnable under its compiled name (androidx.activity.k_2
// kind 0 runs it): a(l_2) runs the pending action once.
package androidx.activity;

public final class l_2 {
    private Runnable action;

    public l_2(Runnable action) {
        this.action = action;
    }

    public static void a(l_2 target) {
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
