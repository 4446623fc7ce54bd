package app.checkout.ui;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports the chosen adapter item's string form; an item whose toString is unsuitable sends that
 * text as is.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {

    public final kotlin.jvm.functions.Function1 onDataInput;

    public ItemClickListener(kotlin.jvm.functions.Function1 onDataInput) {
        this.onDataInput = onDataInput;
    }

    @Override
    public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
        kotlin.jvm.functions.Function1 handler = this.onDataInput;
        Intrinsics.checkNotNullParameter(handler, "$onDataInput");
        handler.invoke(parent.getItemAtPosition(position).toString());
    }
}
