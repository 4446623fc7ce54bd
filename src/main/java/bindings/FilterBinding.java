/*
 * View-binding holder for the product filter layout: a RelativeLayout root with an AMSTitleBar and
 * an AMSFilterComposeView. inflate creates the view tree from R.layout.fragment_product_filter. It
 * optionally adds the tree to a parent, then looks up the two children by id and stores them with
 * the cast root.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appmysite.baselibrary.posts.AMSFilterComposeView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

import app.norvenex.android.R;

public final class FilterBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AMSFilterComposeView composeView;

    @NonNull
    public final AMSTitleBar titleBar;

    /**
     * The title bar comes before the compose view here, while the fields declare them the other
     * way round.
     */
    public FilterBinding(@NonNull RelativeLayout rootView,
            @NonNull AMSTitleBar titleBar, @NonNull AMSFilterComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching returns the new view itself, which the cast below needs.
        // Attachment, if asked for, happens on the next lines.
        View root = inflater.inflate(R.layout.fragment_product_filter, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Arguments follow the constructor order: title_bar fills titleBar and filter_compose_view
        // fills composeView. Each find takes its type from its parameter position.
        return new FilterBinding((RelativeLayout) root,
                RequiredViews.find(root, R.id.title_bar),
                RequiredViews.find(root, R.id.filter_compose_view));
    }
}
