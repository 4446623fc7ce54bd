/*
 * Data-binding class for a ConstraintLayout root that holds one FrameLayout with the id container.
 * The constructor maps views by id, passes the root to RootLayoutBinding, stores itself on the
 * root and schedules a first pass. A dirty flag, guarded by the instance lock, records whether
 * that pass is still pending. No variables or observed fields exist.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.norvenex.android.R;

public final class ContainerBinding extends RootLayoutBinding {
    /**
     * Only R.id.container is listed, in slot 1. Slot 0 is the root layout passed up to
     * RootLayoutBinding.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
    }

    /**
     * Starts at -1, with all bits set. The constructor sets it to 1, and executeBindings brings it
     * to 0.
     */
    public long mDirtyFlags = -1L;

    public ContainerBinding(DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, bindViews(_root));
    }
    private ContainerBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slot 0 becomes rootLayout. If the layout root is not a ConstraintLayout, this cast
        // throws ClassCastException.
        super(_bindingComponent, _root,
                (ConstraintLayout) bindings[0]
                );
        // The container view is not kept, only its type is checked
        FrameLayout container = (FrameLayout) bindings[1];
        // rootLayout was set by the super constructor just before, so it is the slot 0 view whose
        // plain tag is cleared here.
        this.rootLayout.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // Collects the root view and the views with ids into one array
    private static Object[] bindViews(View root) {
        // Two slots: the root in slot 0 and the container in slot 1. A new id at slot 2 would need
        // length 3.
        Object[] bindings = new Object[2];
        bindings = mapBindings(null, root, bindings.length, null, sViewsWithIds);
        return bindings;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, a pass only clears the pending flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Marks the binding dirty again, then asks for a new pass; hasPendingBindings returns true
        // until that pass runs.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // No variables: nothing to set or observe.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Always false: this layout declares no variable ids.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
