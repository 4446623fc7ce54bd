/*
 * Binds the checkout layout's RelativeLayout root and seven children as final fields. inflate
 * creates the layout detached, attaches it on request and defers to bind. bind resolves every
 * child through RequiredViews.find, so it can also wrap a view inflated elsewhere, as long as that
 * root is a RelativeLayout holding all seven ids; the first id it cannot find ends the call with a
 * NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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
 * The checkout screen (fragment_checkout): title bar, the addresses, the store's checkout fields,
 * create account, the order total and CONTINUE, progress bar.
 */
public final class FragmentCheckoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AMSTitleBar titleBar;
    @NonNull
    public final TextView tvAddresses;
    /**
     * Its LinearLayout type gives callers addView and removeAllViews on the field without a cast.
     */
    @NonNull
    public final LinearLayout llCheckoutFields;
    @NonNull
    public final CheckBox cbCreateAccount;
    @NonNull
    public final TextView tvOrderTotal;
    @NonNull
    public final AMSButtonView btnContinue;
    @NonNull
    public final ProgressBar progressBar;

    public FragmentCheckoutBinding(@NonNull RelativeLayout rootView, @NonNull AMSTitleBar titleBar, @NonNull TextView tvAddresses, @NonNull LinearLayout llCheckoutFields, @NonNull CheckBox cbCreateAccount, @NonNull TextView tvOrderTotal, @NonNull AMSButtonView btnContinue, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tvAddresses = tvAddresses;
        this.llCheckoutFields = llCheckoutFields;
        this.cbCreateAccount = cbCreateAccount;
        this.tvOrderTotal = tvOrderTotal;
        this.btnContinue = btnContinue;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false lets the parent supply layout params; the addView below attaches
        // the view, and needs a parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCheckoutBinding bind(@NonNull View rootView) {
        // The find results are cast to the constructor's parameter types at this call, so a
        // cb_create_account that is not a CheckBox or a btn_continue that is not an AMSButtonView
        // throws ClassCastException here, after the lookups before it have succeeded.
        return new FragmentCheckoutBinding((RelativeLayout) rootView,
                RequiredViews.find(rootView, R.id.title_bar),
                RequiredViews.find(rootView, R.id.tv_addresses),
                RequiredViews.find(rootView, R.id.ll_checkout_fields),
                RequiredViews.find(rootView, R.id.cb_create_account),
                RequiredViews.find(rootView, R.id.tv_order_total),
                RequiredViews.find(rootView, R.id.btn_continue),
                RequiredViews.find(rootView, R.id.progress_bar));
    }
}
