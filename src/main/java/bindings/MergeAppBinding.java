/*
 * View-binding holder for a FrameLayout root with an AMSMergeAppView, an AMSTitleBar and a
 * TextView title. The constructor stores the references in parameter order, and getRoot returns
 * the frame.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.appmysite.baselibrary.mergeapp.AMSMergeAppView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

public final class MergeAppBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AMSMergeAppView mergeAppView;

    @NonNull
    public final AMSTitleBar titleBar;

    @NonNull
    public final TextView title;

    public MergeAppBinding(@NonNull FrameLayout rootView,
            @NonNull AMSMergeAppView mergeAppView, @NonNull AMSTitleBar titleBar,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.mergeAppView = mergeAppView;
        this.titleBar = titleBar;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
