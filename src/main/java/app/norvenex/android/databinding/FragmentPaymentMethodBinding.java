/*
 * Exposes the payment method screen's views to its code: a title bar, the view listing payment
 * methods, the checkout button and a progress bar, all under a RelativeLayout root. inflate
 * creates fragment_payment_method and passes the result to bind, adding it to the parent first
 * when attachToParent is set. bind finds each child by its id and fills the final fields through
 * the constructor.
 */
package app.norvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.norvenex.android.R;
import bindings.RequiredViews;
import com.appmysite.baselibrary.button.AMSButtonView;
import com.appmysite.baselibrary.payment.AMSPaymentMethodView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

/**
 * The payment method screen (fragment_payment_method): title bar, the methods view, the checkout
 * button, progress bar.
 */
public final class FragmentPaymentMethodBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    /**
     * Named after its id, ams_title_bar, unlike the titleBar field of the sibling screens.
     */
    @NonNull
    public final AMSTitleBar amsTitleBar;
    @NonNull
    public final AMSPaymentMethodView paymentMethodsComposeView;
    @NonNull
    public final AMSButtonView btnCheckout;
    @NonNull
    public final ProgressBar progressBar;

    public FragmentPaymentMethodBinding(@NonNull RelativeLayout rootView, @NonNull AMSTitleBar amsTitleBar, @NonNull AMSPaymentMethodView paymentMethodsComposeView, @NonNull AMSButtonView btnCheckout, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.amsTitleBar = amsTitleBar;
        this.paymentMethodsComposeView = paymentMethodsComposeView;
        this.btnCheckout = btnCheckout;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the new root rather than the parent, so bind gets the
        // RelativeLayout it casts.
        View root = inflater.inflate(R.layout.fragment_payment_method, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentMethodBinding bind(@NonNull View rootView) {
        // A root of another class throws ClassCastException here.
        return new FragmentPaymentMethodBinding((RelativeLayout) rootView,
                RequiredViews.find(rootView, R.id.ams_title_bar),
                RequiredViews.find(rootView, R.id.payment_methods_compose_view),
                RequiredViews.find(rootView, R.id.btn_checkout),
                RequiredViews.find(rootView, R.id.progress_bar));
    }
}
