/*
 * View-binding holder for a LinearLayout root with an inner LinearLayout, an EditText and a
 * TextView named search. The constructor only stores the references, and getRoot returns the outer
 * layout.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout editLayout;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView search;

    /**
     * The EditText is taken before editLayout, which is the reverse of the field order. rootView
     * and editLayout share a type, so swapping them would not be caught at compile time.
     */
    public SearchBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
            @NonNull LinearLayout editLayout, @NonNull TextView search) {
        this.rootView = rootView;
        this.editLayout = editLayout;
        this.editText = editText;
        this.search = search;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
