/*
 * Binds the product list layout's views to fields: the RelativeLayout root, a ComposeView, the
 * product list view, the progress bar and the title bar. Unlike the sibling bindings, inflate
 * looks up the four children itself rather than through a bind method. It builds
 * fragment_product_list_compose and attaches it to the parent when asked; getRoot returns the new
 * root.
 */
package app.norvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.appmysite.baselibrary.productlist.AMSProductListComposeView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import app.norvenex.android.R;
import bindings.RequiredViews;

/** The product list (fragment_product_list_compose): title bar, the list's content and the list, a progress bar. */
public final class FragmentProductListComposeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ComposeView cvProductList;

    @NonNull
    public final AMSProductListComposeView amsProductListComposeView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AMSTitleBar titleBarPosts;

    public FragmentProductListComposeBinding(@NonNull RelativeLayout rootView, @NonNull ComposeView cvProductList,
            @NonNull AMSProductListComposeView amsProductListComposeView, @NonNull ProgressBar progressBar,
            @NonNull AMSTitleBar titleBarPosts) {
        this.rootView = rootView;
        this.cvProductList = cvProductList;
        this.amsProductListComposeView = amsProductListComposeView;
        this.progressBar = progressBar;
        this.titleBarPosts = titleBarPosts;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductListComposeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the new root, not the parent, which the RelativeLayout cast
        // below needs.
        View root = inflater.inflate(R.layout.fragment_product_list_compose, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent here.
            parent.addView(root);
        }
        // Lookup order follows the constructor's parameters: the ComposeView, the list view, the
        // progress bar, the title bar.
        return new FragmentProductListComposeBinding((RelativeLayout) root,
                RequiredViews.find(root, R.id.cv_product_list),
                RequiredViews.find(root, R.id.ams_product_list_compose_view),
                RequiredViews.find(root, R.id.progress_bar),
                RequiredViews.find(root, R.id.title_bar_posts));
    }
}
