/*
 * Binds one layout's RelativeLayout root and its three children. There is no bind method: inflate
 * both creates the view and resolves the children from the new root, so wrapping a view inflated
 * elsewhere means calling the constructor directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import app.norvenex.android.R;
import bindings.RequiredViews;

/**
 * A title bar over a Compose screen, with a progress bar (fragment_change_password_compose): the
 * change-password form, and the account screen, which has the same views.
 */
public final class FragmentChangePasswordComposeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AMSTitleBar amsTitleBar;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ProgressBar progressBar;

    public FragmentChangePasswordComposeBinding(@NonNull RelativeLayout rootView, @NonNull AMSTitleBar amsTitleBar,
            @NonNull ComposeView composeView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.amsTitleBar = amsTitleBar;
        this.composeView = composeView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChangePasswordComposeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false lets the parent supply layout params; the explicit addView below
        // then attaches the view, and needs a parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_change_password_compose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The three lookups throw a NullPointerException naming the first id the layout lacks;
        // this layout's title bar id is ams_title_bar, while the other bindings look up title_bar.
        return new FragmentChangePasswordComposeBinding((RelativeLayout) root,
                RequiredViews.find(root, R.id.ams_title_bar),
                RequiredViews.find(root, R.id.compose_view),
                RequiredViews.find(root, R.id.progress_bar));
    }
}
