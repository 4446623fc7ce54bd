/*
 * Holds the views of the reward points layout as typed fields. inflate builds
 * fragment_rewards_compose and hands its root to bind, which finds the title bar, rewards view and
 * progress bar by id and passes them to the constructor; getRoot returns the root RelativeLayout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.norvenex.android.R;
import com.appmysite.baselibrary.rewards.AMSRewardsView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

/**
 * The reward points screen (fragment_rewards_compose): title bar, the rewards view, progress bar.
 */
public final class RedeemRewardsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AMSTitleBar titleBar;
    @NonNull
    public final AMSRewardsView rewardsView;
    @NonNull
    public final ProgressBar progressBar;

    public RedeemRewardsBinding(@NonNull RelativeLayout rootView, @NonNull AMSTitleBar titleBar, @NonNull AMSRewardsView rewardsView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.rewardsView = rewardsView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RedeemRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout params; the inflater does not attach, and
        // addView attaches the root when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_rewards_compose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedeemRewardsBinding bind(@NonNull View rootView) {
        // The cast needs a RelativeLayout root; the three ids are looked up beneath it in the
        // constructor's order.
        return new RedeemRewardsBinding((RelativeLayout) rootView,
                RequiredViews.find(rootView, R.id.title_bar),
                RequiredViews.find(rootView, R.id.rewards_view),
                RequiredViews.find(rootView, R.id.progress_bar));
    }
}
