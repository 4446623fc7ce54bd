/*
 * Data-binding class for the home screen. It maps six views into an array by id and hands them,
 * cast, to HomeBaseBinding. It then stores itself on the root and schedules a first binding pass.
 * A single dirty flag, guarded by the instance lock, tracks whether that pass is pending. There
 * are no variables, so setVariable and onFieldChange never change anything.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.appmysite.baselibrary.bottombar.AMSBottomBarView;
import com.appmysite.baselibrary.floatingIcon.AMSFloatingView;
import com.appmysite.baselibrary.viewFragment.AMSViewFragment;

import app.norvenex.android.R;

public final class HomeBinding extends HomeBaseBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 come from these ids; slot 0 is the root view, which the constructor reads
        // as homeContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_container, 1);
        sViewsWithIds.put(R.id.ams_bottom_bar, 2);
        sViewsWithIds.put(R.id.rel_chat_float, 3);
        sViewsWithIds.put(R.id.img_chat_float, 4);
        sViewsWithIds.put(R.id.iv_all_apps, 5);
    }

    /**
     * Begins with all bits set (-1). The constructor sets it to 1, and each pass resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public HomeBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, bindViews(_root));
    }

    private HomeBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Each argument is the slot the id table gives. For example, slot 2 is the
        // R.id.ams_bottom_bar view, cast to AMSBottomBarView. Slot 1, the R.id.home_container
        // view, is cast to AMSViewFragment. Slot 5, the R.id.iv_all_apps view, becomes chatIcon.
        // Any view whose type does not match its cast throws ClassCastException here.
        super(_bindingComponent, _root,
                (AMSBottomBarView) bindings[2],
                (AMSViewFragment) bindings[1],
                (AMSFloatingView) bindings[4],
                (ImageView) bindings[5],
                (RelativeLayout) bindings[3],
                (ConstraintLayout) bindings[0]);
        // homeContainer is the slot 0 view assigned by the super constructor, so it must be
        // non-null before its tag is cleared.
        this.homeContainer.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // Collects the root view and the views with ids into one array
    private static Object[] bindViews(View root) {
        // Six slots hold the root plus the five ids above.
        Object[] bindings = new Object[6];
        bindings = mapBindings(null, root, bindings.length, null, sViewsWithIds);
        return bindings;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set under the lock before requestRebind, so a pass that runs right away sees the
            // dirty state.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // No variables: nothing to set or observe.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
