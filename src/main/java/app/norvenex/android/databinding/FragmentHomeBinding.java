/*
 * Binds the home dashboard layout's views to typed fields for its screen. inflate builds
 * fragment_home with the given parent's layout params, adds the root to that parent only on
 * request, and then hands the root to bind. bind can also be called directly on a view that is
 * already inflated. It finds six children by id and passes them, with the root cast to
 * RelativeLayout, to the constructor, whose fields stay fixed from then on.
 */
package app.norvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.appmysite.baselibrary.composeview.AmsComposeView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import app.norvenex.android.R;
import bindings.RequiredViews;

/**
 * The home dashboard (fragment_home): a title bar, the sections under pull to refresh, and the
 * cart bar over their end, whose height the spacer after the sections takes.
 */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AMSTitleBar titleBar;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final LinearLayout llSections;

    @NonNull
    public final AmsComposeView cartSpacer;

    @NonNull
    public final RelativeLayout rlCart;

    @NonNull
    public final TextView tvCart;

    public FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull AMSTitleBar titleBar,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout llSections,
            @NonNull AmsComposeView cartSpacer, @NonNull RelativeLayout rlCart, @NonNull TextView tvCart) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.swipeRefresh = swipeRefresh;
        this.llSections = llSections;
        this.cartSpacer = cartSpacer;
        this.rlCart = rlCart;
        this.tvCart = tvCart;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the fragment_home root itself, which bind casts; true would
        // return the parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // Needs a non-null parent, since it is used as given.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // The root passed in must be a RelativeLayout or the cast throws; lookups follow the
        // constructor's parameter order.
        return new FragmentHomeBinding((RelativeLayout) rootView,
                RequiredViews.find(rootView, R.id.title_bar),
                RequiredViews.find(rootView, R.id.swipe_refresh),
                RequiredViews.find(rootView, R.id.ll_sections),
                RequiredViews.find(rootView, R.id.cart_spacer),
                RequiredViews.find(rootView, R.id.rl_cart),
                RequiredViews.find(rootView, R.id.tv_cart));
    }
}
