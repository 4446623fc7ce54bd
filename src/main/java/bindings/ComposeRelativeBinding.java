/*
 * View-binding holder for a RelativeLayout that contains a ComposeView, an AMSTitleBar and a
 * ProgressBar. inflate builds the view tree from R.layout.compose_relative and can optionally add
 * it to a parent. bind then looks up the three children by id and passes them, with the cast root,
 * to the constructor. getRoot returns that root.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

import app.norvenex.android.R;

public final class ComposeRelativeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ComposeView compose;

    @NonNull
    public final AMSTitleBar titleBar;

    @NonNull
    public final ProgressBar progressBar3;

    public ComposeRelativeBinding(@NonNull RelativeLayout rootView,
            @NonNull ComposeView compose, @NonNull AMSTitleBar titleBar,
            @NonNull ProgressBar progressBar3) {
        this.rootView = rootView;
        this.compose = compose;
        this.titleBar = titleBar;
        this.progressBar3 = progressBar3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ComposeRelativeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated view itself rather than the
        // parent, so the cast in bind gets the RelativeLayout. The parent still supplies layout
        // params.
        View root = inflater.inflate(R.layout.compose_relative, parent, false);
        // When attachToParent is true, parent must not be null, because it is used directly here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComposeRelativeBinding bind(@NonNull View rootView) {
        // rootView must be a RelativeLayout or the cast throws. Each find result takes its type
        // from the constructor parameter in the same position, so the three ids must stay in the
        // order compose, title_bar, progress_bar3.
        return new ComposeRelativeBinding((RelativeLayout) rootView,
                RequiredViews.find(rootView, R.id.compose),
                RequiredViews.find(rootView, R.id.title_bar),
                RequiredViews.find(rootView, R.id.progress_bar3));
    }
}
