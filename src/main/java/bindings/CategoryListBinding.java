/*
 * View-binding holder that pairs a FrameLayout root with an AMSCustomCategoryListView. The
 * constructor only stores both references, and getRoot returns the frame, so callers must find
 * both views themselves and pass them in.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.appmysite.baselibrary.custompages.AMSCustomCategoryListView;

import androidx.viewbinding.ViewBinding;

public final class CategoryListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AMSCustomCategoryListView itemsComposeView;

    public CategoryListBinding(@NonNull FrameLayout rootView,
            @NonNull AMSCustomCategoryListView itemsComposeView) {
        this.rootView = rootView;
        this.itemsComposeView = itemsComposeView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
