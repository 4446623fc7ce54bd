/*
 * Forwards each switch state change to the callback as the text "true" or "false", so the callback
 * receives a string rather than a boolean.
 */
package app.checkout.ui;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final kotlin.jvm.functions.Function1 onDataInput;

    public SwitchCheckedListener(SwitchInputCallback onDataInput) {
        this.onDataInput = onDataInput;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        Intrinsics.checkNotNullParameter(onDataInput, "$onDataInput");
        onDataInput.invoke(String.valueOf(checked));
    }
}
