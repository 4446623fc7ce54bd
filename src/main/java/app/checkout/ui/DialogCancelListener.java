package app.checkout.ui;

import android.content.DialogInterface;

/**
 * Cancels the dialog; both kinds do the same.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DialogCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                {
                    internal.Intrinsics.g(dialog, "dialog");
                    dialog.cancel();
                    return;
                }
            default:
                {
                    internal.Intrinsics.g(dialog, "dialog");
                    dialog.cancel();
                    return;
                }
        }
    }
}
