/*
 * Reports the chosen radio option to a callback. The checked button's position among the group's
 * children is used as the index into the list, so the list must hold one entry per child, in the
 * same order.
 */
package app.checkout.ui;

import android.widget.RadioGroup;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RadioSelectionListener implements RadioGroup.OnCheckedChangeListener {

    public final kotlin.jvm.functions.Function1 onDataInput;
    public final List list;

    public RadioSelectionListener(List list, RadioInputCallback onDataInput) {
        this.onDataInput = onDataInput;
        this.list = list;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int i) {
        Intrinsics.checkNotNullParameter(onDataInput, "$onDataInput");
        Intrinsics.checkNotNullParameter(list, "$list");
        onDataInput.invoke(list.get(group.indexOfChild(group.findViewById(i))));
    }
}
