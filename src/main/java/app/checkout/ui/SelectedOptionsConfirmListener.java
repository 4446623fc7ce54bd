/*
 * Confirms a multiple-choice dialog. It collects the selected options in list order, joins them
 * into one comma-separated string through the name mapper, passes that string to the callback and
 * then dismisses the dialog.
 */
package app.checkout.ui;

import android.app.AlertDialog;
import android.view.View;

import app.norvenex.android.network.models.checkoutFields.MultipleOptionData;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedOptionsConfirmListener implements View.OnClickListener {

    public final ArrayList array;
    public final kotlin.jvm.functions.Function1 onDataInput;
    public final AlertDialog dialog;

    public SelectedOptionsConfirmListener(ArrayList array, OptionSelectionCallback onDataInput, AlertDialog dialog) {
        this.array = array;
        this.onDataInput = onDataInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(array, "$array");
        Intrinsics.checkNotNullParameter(onDataInput, "$onDataInput");
        ArrayList list = new ArrayList<>();
        for (Object option : array) {
            if (((MultipleOptionData) option).isSelected()) {
                list.add(option);
            }
        }
        // The limit is -1, so the "..." truncation never applies. Two selected options mapped to A
        // and B give "A, B", and with nothing selected the callback receives an empty string.
        onDataInput.invoke(kotlin.collections.CollectionsKt.joinToString(list, ", ", "", "", -1, "...", OptionNameMapper.INSTANCE));
        dialog.dismiss();
    }
}
