/*
 * Sets a compose view's minimum height to the home fragment's cart container height when run. Only
 * kind 0 has a branch, so any other kind makes run do nothing.
 */
package app.checkout.ui;

import android.view.View;

import com.appmysite.baselibrary.composeview.AmsComposeView;

import kotlin.jvm.internal.Intrinsics;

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
                    Intrinsics.checkNotNullParameter(home, "this$0");
                    View cartParent = home.mCartLayoutParent;
                    if (cartParent == null) {
                        // mCartLayoutParent is late-initialized; running before the fragment
                        // assigns it throws instead of reading a null view.
                        Intrinsics.throwUninitializedPropertyAccessException("mCartLayoutParent");
                        throw null;
                    }
                    view.setMinimumHeight(cartParent.getHeight());
                    return;
                }
        }
    }
}
