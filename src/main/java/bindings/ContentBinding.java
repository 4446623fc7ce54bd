/*
 * Abstract data-binding base that exposes a RelativeLayout named rootLayout and tells
 * ViewDataBinding to track 0 local fields.
 */
package bindings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    public ContentBinding(Object _bindingComponent, View _root,
            RelativeLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
