/*
 * Abstract data-binding base that exposes the layout's ConstraintLayout as rootLayout and tells
 * ViewDataBinding to track 0 local fields.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * rootLayout is stored after the super call, so subclasses can read it as soon as their own
     * super call returns.
     */
    public RootLayoutBinding(Object _bindingComponent, View _root,
            ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
