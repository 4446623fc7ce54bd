/*
 * Copies a layout's height into a compose view's minimum height when run. The height is read at
 * run time, so it is 0 if the layout has not been laid out yet.
 */
package app.checkout.ui;

import android.widget.RelativeLayout;

import com.appmysite.baselibrary.composeview.AmsComposeView;

public final class CartHeightSyncRunnable implements Runnable {

    /**
     * Selects a branch, but both branches set the same minimum height.
     */
    public final int kind;
    public final AmsComposeView view;
    public final RelativeLayout layout;

    public CartHeightSyncRunnable(AmsComposeView view, RelativeLayout layout, int kind) {
        this.kind = kind;
        this.view = view;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    view.setMinimumHeight(layout.getHeight());
                    return;
                }
            default:
                {
                    view.setMinimumHeight(layout.getHeight());
                    return;
                }
        }
    }
}
