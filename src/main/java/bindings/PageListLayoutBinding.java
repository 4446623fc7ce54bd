package bindings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appmysite.baselibrary.custompages.AMSPageListComposeView;

import viewbinding.RootBinding;

/**
 * Page list screen: a page list view, a Compose host and a progress bar under one
 * ConstraintLayout.
 */
public final class PageListLayoutBinding implements RootBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ComposeView compose;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AMSPageListComposeView recyclerView;

    /**
     * The AMSPageListComposeView is taken into the field named recyclerView; it is not a
     * RecyclerView.
     */
    public PageListLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AMSPageListComposeView recyclerView, @NonNull ComposeView compose,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.compose = compose;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
