/*
 * Runs a data binding's pending bindings once, on the display frame for which this callback is
 * posted to a Choreographer; the frame time is ignored.
 */
package androidx.databinding;

import android.view.Choreographer;

public final class PendingBindingsFrameCallback implements Choreographer.FrameCallback {
    public final ViewDataBinding viewDataBinding;

    public PendingBindingsFrameCallback(ViewDataBinding binding) {
        viewDataBinding = binding;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        viewDataBinding.executePendingBindings();
    }
}
