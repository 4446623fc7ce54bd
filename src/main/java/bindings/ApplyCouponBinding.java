/*
 * Holds the views of the coupon screen layout so a screen can reach them as typed fields. inflate
 * builds the layout and hands its root to bind, which looks each child up by id and passes them,
 * in constructor order, to the constructor; getRoot gives back the root LinearLayout for the host
 * to show.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.norvenex.android.R;
import com.appmysite.baselibrary.button.AMSButtonView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

/**
 * The coupon screen (fragment_apply_coupon): title bar, the code field and APPLY, the status of
 * the last code, and the coupons applied.
 */
public final class ApplyCouponBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AMSTitleBar amsTitleBar;
    @NonNull
    public final EditText couponInput;
    @NonNull
    public final AMSButtonView btnApplyCoupon;
    @NonNull
    public final ImageView ivCouponStatus;
    @NonNull
    public final TextView tvCouponStatus;
    @NonNull
    public final RecyclerView rvCoupons;

    public ApplyCouponBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar amsTitleBar, @NonNull EditText couponInput, @NonNull AMSButtonView btnApplyCoupon, @NonNull ImageView ivCouponStatus, @NonNull TextView tvCouponStatus, @NonNull RecyclerView rvCoupons) {
        this.rootView = rootView;
        this.amsTitleBar = amsTitleBar;
        this.couponInput = couponInput;
        this.btnApplyCoupon = btnApplyCoupon;
        this.ivCouponStatus = ivCouponStatus;
        this.tvCouponStatus = tvCouponStatus;
        this.rvCoupons = rvCoupons;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ApplyCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent supply the root's layout
        // params; attaching, when asked, is done separately by addView before the views are looked
        // up.
        View root = inflater.inflate(R.layout.fragment_apply_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate and bind end in the same lookups, so a root made elsewhere can be bound
        // directly.
        return bind(root);
    }

    @NonNull
    public static ApplyCouponBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or the cast fails; each remaining view is found by its
        // id under that root, in the order the constructor takes them.
        return new ApplyCouponBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.ams_title_bar),
                RequiredViews.find(rootView, R.id.coupon_input),
                RequiredViews.find(rootView, R.id.btn_apply_coupon),
                RequiredViews.find(rootView, R.id.iv_coupon_status),
                RequiredViews.find(rootView, R.id.tv_coupon_status),
                RequiredViews.find(rootView, R.id.rv_coupons));
    }
}
