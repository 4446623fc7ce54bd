package androidx.databinding;

import android.view.View;

import app.norvenex.android.R;
import bindings.ContainerBinding;

/**
 * Maps the app's data-binding layouts to their binding classes for DataBindingUtil: the part the
 * data-binding compiler would write. Only activity_auth is a data-binding layout in use.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String ACTIVITY_AUTH = "layout/activity_auth_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout gives null, which tells DataBindingUtil that this mapper has no binding
        // for it.
        if (layoutId != R.layout.activity_auth) {
            return null;
        }
        Object tag = view.getTag();
        // A root whose tag does not match, for example a layout variant without the binding tag,
        // fails here instead of binding the wrong views.
        if (!ACTIVITY_AUTH.equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        return new ContainerBinding(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts whose root is several views (merge roots) are never bound.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Zero stands for "no layout" for any tag other than activity_auth.
        return ACTIVITY_AUTH.equals(tag) ? R.layout.activity_auth : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No BR ids are named, so lookups always get null.
        return null;
    }
}
