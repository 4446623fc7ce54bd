package androidx.databinding;

import android.view.Choreographer;

/**
 * Runs the binding's pending work on the next display frame.
 */
public final class e_2 implements Choreographer.FrameCallback {
    public final ViewDataBinding k;

    public e_2(ViewDataBinding binding) {
        k = binding;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // Executes on the Choreographer thread; the frame time is not used.
        k.executePendingBindings();
    }
}
