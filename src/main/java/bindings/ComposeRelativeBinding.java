package bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import viewbinding.RootBinding;

/**
 * RelativeLayout form holding a Compose host, a title bar and a progress bar.
 */
public final class ComposeRelativeBinding implements RootBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ComposeView compose;

    @NonNull
    public final AMSTitleBar titleBar;

    @NonNull
    public final ProgressBar progressBar3;

    /**
     * Views are stored as passed; parameter order is compose, title bar, progress bar.
     */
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
}
