package app.checkout.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.appmysite.baselibrary.composeview.AmsComposeView;

/**
 * Sets the compose view's minimum height to the layout's height; both kinds behave alike.
 */
public final class CartHeightSyncRunnableAlt implements Runnable {

    public final int kind;
    public final AmsComposeView view;
    public final RelativeLayout layout;

    public CartHeightSyncRunnableAlt(AmsComposeView view, RelativeLayout layout, int kind) {
        this.kind = kind;
        this.view = view;
        this.layout = layout;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        View view = this.view;
        View layout = this.layout;
        switch (kind) {
            case 0:
                {
                    int heightFlag = HomeFragment.FLAG;
                    // Reads 0 if run before the layout pass, leaving no minimum height.
                    view.setMinimumHeight(layout.getHeight());
                    return;
                }
            default:
                {
                    int heightFlag = HomeFragment.FLAG;
                    view.setMinimumHeight(layout.getHeight());
                    return;
                }
        }
    }
}
