/*
 * Collects the views of the my-orders screen as typed fields so a screen can reach them without
 * looking them up again. inflate creates the layout and gives its root to bind; bind finds the
 * five children by id and builds the binding, whose getRoot returns the root RelativeLayout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.appmysite.baselibrary.button.AMSButtonView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import app.norvenex.android.R;

/**
 * My orders screen (R.layout.fragment_my_orders): title bar, order list, progress bar and the
 * no-orders panel with its button.
 */
public final class FragmentMyOrdersBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AMSTitleBar amsTitleBar;
    @NonNull
    public final AMSButtonView btnHome;
    @NonNull
    public final RecyclerView rvMyOrders;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout rlNoOrders;

    public FragmentMyOrdersBinding(@NonNull RelativeLayout rootView, @NonNull AMSTitleBar amsTitleBar,
            @NonNull AMSButtonView btnHome, @NonNull RecyclerView rvMyOrders,
            @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlNoOrders) {
        this.rootView = rootView;
        this.amsTitleBar = amsTitleBar;
        this.btnHome = btnHome;
        this.rvMyOrders = rvMyOrders;
        this.progressBar = progressBar;
        this.rlNoOrders = rlNoOrders;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gives the root the parent's layout params without
        // attaching it; when attachToParent is true the root is added by addView before its
        // children are looked up.
        View root = inflater.inflate(R.layout.fragment_my_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyOrdersBinding bind(@NonNull View rootView) {
        // A root that is not a RelativeLayout fails the cast; the title bar, home button, order
        // list, progress bar and no-orders panel follow in the constructor's parameter order.
        return new FragmentMyOrdersBinding((RelativeLayout) rootView,
                RequiredViews.find(rootView, R.id.ams_title_bar),
                RequiredViews.find(rootView, R.id.btn_home),
                RequiredViews.find(rootView, R.id.rv_my_orders),
                RequiredViews.find(rootView, R.id.progress_bar),
                RequiredViews.find(rootView, R.id.rl_no_orders));
    }
}
