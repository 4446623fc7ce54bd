/*
 * Holds the payment page's views: the LinearLayout root, the title bar, the timer text and the
 * WebView. inflate creates fragment_payment_web without attaching and adds the root to the parent
 * when attachToParent is true. bind then finds the three children by id and builds the binding;
 * getRoot returns the same root.
 */
package app.norvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.norvenex.android.R;
import bindings.RequiredViews;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

/**
 * The payment page (fragment_payment_web): title bar, the time left to pay, the gateway's page.
 */
public final class FragmentPaymentWebBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AMSTitleBar titleBar;
    @NonNull
    public final TextView tvTimer;
    @NonNull
    public final WebView webView;

    public FragmentPaymentWebBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar titleBar, @NonNull TextView tvTimer, @NonNull WebView webView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tvTimer = tvTimer;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the layout's own root as the result, which bind casts to LinearLayout; the
        // parent supplies only layout params.
        View root = inflater.inflate(R.layout.fragment_payment_web, parent, false);
        if (attachToParent) {
            // Here parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentWebBinding bind(@NonNull View rootView) {
        // Usable on an already inflated fragment_payment_web view; ids are looked up under that
        // view only.
        return new FragmentPaymentWebBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.title_bar),
                RequiredViews.find(rootView, R.id.tv_timer),
                RequiredViews.find(rootView, R.id.web_view));
    }
}
