package app.checkout.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * Cancels the dialog for both kinds; kind only selects which screen's constant is read.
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
                    int flag = ProductsFragment.FLAG;
                    Intrinsics.checkNotNullParameter(dialog, "dialog");
                    dialog.cancel();
                    return;
                }
            default:
                {
                    int index = SettingsFragment.FLAG;
                    Intrinsics.checkNotNullParameter(dialog, "dialog");
                    dialog.cancel();
                    return;
                }
        }
    }
}
