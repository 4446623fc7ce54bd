package app.checkout.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.appmysite.baselibrary.composeview.AmsComposeView;

/**
 * Same height copy as the other sync runnables; kind does not change the result.
 */
public final class CartHeightSyncRunnableBeta implements Runnable {

    public final int kind;
    public final AmsComposeView view;
    public final RelativeLayout layout;

    public CartHeightSyncRunnableBeta(AmsComposeView view, RelativeLayout layout, int kind) {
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
                    // Height must be read after measurement, so this is posted rather than run at
                    // once.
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
