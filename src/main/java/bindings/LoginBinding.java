/*
 * View-binding holder for a FrameLayout root with an AMSLoginComposeView and a ProgressBar. The
 * constructor only stores the references, and getRoot returns the frame.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.appmysite.baselibrary.login.AMSLoginComposeView;

import androidx.viewbinding.ViewBinding;

public final class LoginBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AMSLoginComposeView loginView;

    @NonNull
    public final ProgressBar progressBar;

    public LoginBinding(@NonNull FrameLayout rootView, @NonNull AMSLoginComposeView loginView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.loginView = loginView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
