/*
 * View-binding holder for a FrameLayout root with a ComposeView, a ProgressBar and an AMSTitleBar.
 * The constructor only stores the references, and getRoot returns the frame.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

public final class ComposeTitleProgressBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ComposeView compose;

    @NonNull
    public final ProgressBar progressBar3;

    @NonNull
    public final AMSTitleBar titleBar;

    /**
     * The parameter order differs from the field order: titleBar comes second, before compose and
     * progressBar3. Callers must follow this signature, not the field list.
     */
    public ComposeTitleProgressBinding(@NonNull FrameLayout rootView,
            @NonNull AMSTitleBar titleBar, @NonNull ComposeView compose,
            @NonNull ProgressBar progressBar3) {
        this.rootView = rootView;
        this.compose = compose;
        this.progressBar3 = progressBar3;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
