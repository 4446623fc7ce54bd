/*
 * View-binding holder that keeps a RelativeLayout root, its ComposeView and its AMSTitleBar. The
 * constructor only stores the three references, and getRoot returns the layout root.
 */
package bindings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

public final class ComposeTitleBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ComposeView compose;

    @NonNull
    public final AMSTitleBar titleBar;

    /**
     * The parameter order (root, compose, titleBar) matches the field order, so arguments go in
     * the same sequence as the fields.
     */
    public ComposeTitleBinding(@NonNull RelativeLayout rootView,
            @NonNull ComposeView compose, @NonNull AMSTitleBar titleBar) {
        this.rootView = rootView;
        this.compose = compose;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
