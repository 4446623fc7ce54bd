/*
 * Holds the forgot-password screen's root RelativeLayout, its compose form and its progress bar,
 * all handed in through the constructor rather than looked up by id, so whoever builds it must
 * already hold all three views; getRoot returns the root for the host to attach.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.appmysite.baselibrary.forgotPassword.AMSForgetPasswordComposeView;

/** The forgot-password screen (fragment_forgot_password_compose): the form and a progress bar. */
public final class ForgotPasswordBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AMSForgetPasswordComposeView composeView;

    @NonNull
    public final ProgressBar progressBar;

    public ForgotPasswordBinding(@NonNull RelativeLayout rootView,
            @NonNull AMSForgetPasswordComposeView composeView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
