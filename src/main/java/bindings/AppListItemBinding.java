/*
 * Data-binding class for a list item layout that declares no variables. The constructor maps the
 * layout's views into an array using the id table, checks each view's type with a cast, and stores
 * itself on the root. It then schedules one binding pass. A single dirty flag tracks that pass:
 * executeBindings clears it, invalidateAll sets it again, and hasPendingBindings reports whether
 * it is set. With no variables and no observed fields, setVariable and onFieldChange return false
 * for every input.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.norvenex.android.R;

public final class AppListItemBinding extends BaseListBinding {
    /**
     * Maps each view id to its slot in the array that bindViews fills, for example R.id.tv_app_id
     * to slot 4. Slot 0 is not in this table; the constructor reads it as the root
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_list_view, 1);
        sViewsWithIds.put(R.id.iv_list_logo, 2);
        sViewsWithIds.put(R.id.tv_app_name_list, 3);
        sViewsWithIds.put(R.id.tv_app_id, 4);
        sViewsWithIds.put(R.id.tv_technology, 5);
        sViewsWithIds.put(R.id.cl_grid_view, 6);
        sViewsWithIds.put(R.id.iv_grid_logo, 7);
        sViewsWithIds.put(R.id.tv_app_name_grid, 8);
    }

    /**
     * Bit 1 marks a pending binding pass. The field starts at -1, with every bit set, and the
     * constructor narrows it to 1 before the first pass.
     */
    public long mDirtyFlags = -1L;

    public AppListItemBinding(DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, bindViews(_root));
    }
    private AppListItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root);
        // The views are not kept, only their types are checked
        ConstraintLayout gridView = (ConstraintLayout) bindings[6];
        ConstraintLayout listView = (ConstraintLayout) bindings[1];
        ImageView gridLogo = (ImageView) bindings[7];
        ImageView listLogo = (ImageView) bindings[2];
        TextView appId = (TextView) bindings[4];
        TextView appNameGrid = (TextView) bindings[8];
        TextView appNameList = (TextView) bindings[3];
        TextView technology = (TextView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so that the binding can be found
        // again from the view.
        _root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings, which resets the flag set just above to 0.
        requestRebind();
    }

    // Collects the root view and the views with ids into one array
    private static Object[] bindViews(View root) {
        // Length 9 covers slot 0 plus slots 1 to 8 from sViewsWithIds. Adding an id with a higher
        // slot means this array must grow to match.
        Object[] bindings = new Object[9];
        bindings = mapBindings(null, root, bindings.length, null, sViewsWithIds);
        return bindings;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only marks the binding clean.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means the constructor or invalidateAll asked for a pass that
            // executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // No variables: nothing to set or observe.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that this layout does not handle the variable id.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 local fields, so nothing is observed and no field
        // change ever asks for a rebind.
        return false;
    }
}
