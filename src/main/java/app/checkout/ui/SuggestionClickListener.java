/*
 * Passes the tapped suggestion to the callback as text, using toString of the adapter item at the
 * clicked position; the row view and id are not used.
 */
package app.checkout.ui;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestionClickListener implements AdapterView.OnItemClickListener {

    public final kotlin.jvm.functions.Function1 onDataInput;

    public SuggestionClickListener(kotlin.jvm.functions.Function1 onDataInput) {
        this.onDataInput = onDataInput;
    }

    @Override
    public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
        Intrinsics.checkNotNullParameter(onDataInput, "$onDataInput");
        onDataInput.invoke(parent.getItemAtPosition(position).toString());
    }
}
