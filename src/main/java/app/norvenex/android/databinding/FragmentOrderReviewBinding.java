/*
 * Gives the order review screen its views as fields: the root, the title bar, the summary text,
 * the place order button and the progress bar. inflate builds fragment_order_review, optionally
 * adds it to a parent, and delegates to bind, which finds the four children under the root by id.
 * getRoot returns the root.
 */
package app.norvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.norvenex.android.R;
import bindings.RequiredViews;
import com.appmysite.baselibrary.button.AMSButtonView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

/**
 * The order review screen (fragment_order_review): title bar, the order's summary, PLACE ORDER,
 * progress bar.
 */
public final class FragmentOrderReviewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AMSTitleBar titleBar;
    @NonNull
    public final TextView tvSummary;
    @NonNull
    public final AMSButtonView btnPlaceOrder;
    @NonNull
    public final ProgressBar progressBar;

    public FragmentOrderReviewBinding(@NonNull RelativeLayout rootView, @NonNull AMSTitleBar titleBar, @NonNull TextView tvSummary, @NonNull AMSButtonView btnPlaceOrder, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tvSummary = tvSummary;
        this.btnPlaceOrder = btnPlaceOrder;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root, as bind's
        // RelativeLayout cast requires; the parent only lends layout params.
        View root = inflater.inflate(R.layout.fragment_order_review, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderReviewBinding bind(@NonNull View rootView) {
        // Works on any already inflated fragment_order_review view too; ids must match those in
        // the layout.
        return new FragmentOrderReviewBinding((RelativeLayout) rootView,
                RequiredViews.find(rootView, R.id.title_bar),
                RequiredViews.find(rootView, R.id.tv_summary),
                RequiredViews.find(rootView, R.id.btn_place_order),
                RequiredViews.find(rootView, R.id.progress_bar));
    }
}
