/*
 * View-binding holder that pairs a FrameLayout root with an AMSSimpleWebView. The constructor only
 * stores both references, and getRoot returns the frame.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.appmysite.baselibrary.webview.AMSSimpleWebView;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AMSSimpleWebView simpleWebView;

    public WebViewBinding(@NonNull FrameLayout rootView,
            @NonNull AMSSimpleWebView simpleWebView) {
        this.rootView = rootView;
        this.simpleWebView = simpleWebView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
