/*
 * View-binding holder for a ConstraintLayout root with an AMSPageListComposeView, a ComposeView
 * and a ProgressBar. The constructor only stores the references, and getRoot returns the root.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appmysite.baselibrary.custompages.AMSPageListComposeView;

import androidx.viewbinding.ViewBinding;

public final class PageListLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AMSPageListComposeView pageListView;

    /**
     * The page list view is taken before the compose view, although the fields declare composeView
     * first. Callers must follow this parameter order.
     */
    public PageListLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AMSPageListComposeView pageListView, @NonNull ComposeView composeView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.pageListView = pageListView;
        this.composeView = composeView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
