/*
 * View-binding holder for a LinearLayout root with an inner LinearLayout and one TextView. The
 * constructor only stores the references, and getRoot returns the outer layout.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView text1;

    /**
     * rootView and linearLayout share a type, so passing them in the wrong order still compiles.
     */
    public LabelBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout linearLayout, @NonNull TextView text1) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
