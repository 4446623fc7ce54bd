/*
 * Cancels the dialog whatever button index is passed, so it can be the handler for any dialog
 * button. Cancelling also runs the dialog's cancel listener if one is set.
 */
package app.checkout.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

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
                    // Throws if a null dialog is passed.
                    Intrinsics.checkNotNullParameter(dialog, "dialog");
                    dialog.cancel();
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(dialog, "dialog");
                    dialog.cancel();
                    return;
                }
        }
    }
}
