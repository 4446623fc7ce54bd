/*
 * Binds the cart layout's RelativeLayout root and nine children, three of them AMSButtonView
 * buttons, and holds the content layout and the empty view side by side. inflate creates the
 * layout detached, attaches it on request and passes it to bind. bind resolves every child through
 * RequiredViews.find, throwing a NullPointerException that names the first missing id, so a
 * finished binding holds no null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * The cart (fragment_products): title bar, the item count, the lines with their totals and the
 * buttons to the coupon, points and checkout screens; the empty view when there are no lines.
 */
public final class ProductsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AMSTitleBar titleBar;
    @NonNull
    public final TextView listHeader;
    /**
     * Both this and llCartItems are looked up from the root; find searches all descendants, not
     * just direct children, so llCartItems can sit inside contentLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout llCartItems;
    @NonNull
    public final TextView tvSummary;
    @NonNull
    public final AMSButtonView btnCoupon;
    @NonNull
    public final AMSButtonView btnRewards;
    @NonNull
    public final AMSButtonView btnCheckout;
    /**
     * Typed as a TextView, so a layout whose empty_layout is a container fails the cast in bind.
     */
    @NonNull
    public final TextView emptyLayout;

    public ProductsBinding(@NonNull RelativeLayout rootView, @NonNull AMSTitleBar titleBar, @NonNull TextView listHeader, @NonNull LinearLayout contentLayout, @NonNull LinearLayout llCartItems, @NonNull TextView tvSummary, @NonNull AMSButtonView btnCoupon, @NonNull AMSButtonView btnRewards, @NonNull AMSButtonView btnCheckout, @NonNull TextView emptyLayout) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.listHeader = listHeader;
        this.contentLayout = contentLayout;
        this.llCartItems = llCartItems;
        this.tvSummary = tvSummary;
        this.btnCoupon = btnCoupon;
        this.btnRewards = btnRewards;
        this.btnCheckout = btnCheckout;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false lets the parent supply layout params; the addView below then
        // attaches the view, and needs a parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_products, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductsBinding bind(@NonNull View rootView) {
        // The ten lookups run in argument order, so a layout lacking both btn_rewards and
        // empty_layout fails on btn_rewards; btn_coupon, btn_rewards and btn_checkout must each be
        // an AMSButtonView or this call throws ClassCastException.
        return new ProductsBinding((RelativeLayout) rootView,
                RequiredViews.find(rootView, R.id.title_bar),
                RequiredViews.find(rootView, R.id.list_header),
                RequiredViews.find(rootView, R.id.content_layout),
                RequiredViews.find(rootView, R.id.ll_cart_items),
                RequiredViews.find(rootView, R.id.tv_summary),
                RequiredViews.find(rootView, R.id.btn_coupon),
                RequiredViews.find(rootView, R.id.btn_rewards),
                RequiredViews.find(rootView, R.id.btn_checkout),
                RequiredViews.find(rootView, R.id.empty_layout));
    }
}
