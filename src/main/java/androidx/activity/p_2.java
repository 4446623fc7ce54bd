package androidx.activity;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin lambda to the platform back callback.
 */
public final class p_2 implements OnBackInvokedCallback {
    public final Function0 a;

    public p_2(Function0 onBackInvoked) {
        a = onBackInvoked;
    }

    @Override
    public final void onBackInvoked() {
        Function0 onBackInvoked = a;
        // Fails fast if the stored lambda is null, before it is invoked.
        Intrinsics.checkNotNullParameter(onBackInvoked, "$onBackInvoked");
        onBackInvoked.invoke();
    }
}
