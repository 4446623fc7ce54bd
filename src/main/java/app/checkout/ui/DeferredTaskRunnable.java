package app.checkout.ui;

import android.view.View;

import com.appmysite.baselibrary.composeview.AmsComposeView;

import java.util.Map;
import java.util.logging.Logger;

/**
 * Runs one deferred task chosen by kind, casting target and payload to match that task.
 */
public final class DeferredTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public DeferredTaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    View view = (AmsComposeView) this.target;
                    HomeFragment home = (HomeFragment) this.payload;
                    int flag = HomeFragment.FLAG;
                    internal.Intrinsics.g(home, "this$0");
                    View cartParent = home.mCartLayoutParent;
                    // Throws if the cart parent view has not been assigned yet.
                    if (cartParent == null) {
                        internal.Intrinsics.n("mCartLayoutParent");
                        throw null;
                    }
                    view.setMinimumHeight(cartParent.getHeight());
                    return;
                }
            case 1:
                {
                    ye.b_2 client = (ye.b_2) this.target;
                    Exception error = (Exception) this.payload;
                    Logger logger = ye.b_2.l;
                    client.c("An exception was thrown by the websocket", null, error);
                    return;
                }
            case 2:
                {
                    io.sentry.android.core.a_2 tracker = (io.sentry.android.core.a_2) this.target;
                    io.sentry.transport.d_2 timeProvider = (io.sentry.transport.d_2) this.payload;
                    int flag = io.sentry.android.core.a_2.v;
                    tracker.getClass();
                    // Records the time first, then clears the flag, so the timestamp is set before
                    // the flag reads false.
                    tracker.r = timeProvider.getCurrentTimeMillis();
                    tracker.s.set(false);
                    return;
                }
            default:
                ((io.sentry.cache.f_2) this.target).i((Map) this.payload, "tags.json");
                return;
        }
    }
}
