/*
 * Gives typed access to the views of one blog category tile. inflate builds item_blog_category and
 * passes its root to bind, which finds the container, card, compose background and name text by id
 * and stores them; getRoot returns the outer FrameLayout that the tile is placed by.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.appmysite.baselibrary.composeview.AmsComposeView;

import app.norvenex.android.R;

/**
 * One blog category tile: the card with its styled background and the name on it.
 */
public final class BlogCategoriesBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CardView cvImage;

    @NonNull
    public final AmsComposeView acvCategoryBg;

    @NonNull
    public final TextView tvCategory;

    public BlogCategoriesBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
            @NonNull CardView cvImage, @NonNull AmsComposeView acvCategoryBg, @NonNull TextView tvCategory) {
        this.rootView = rootView;
        this.container = container;
        this.cvImage = cvImage;
        this.acvCategoryBg = acvCategoryBg;
        this.tvCategory = tvCategory;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BlogCategoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it; false keeps the
        // inflater from attaching, and addView attaches afterwards when attachToParent is set.
        View root = inflater.inflate(R.layout.item_blog_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlogCategoriesBinding bind(@NonNull View rootView) {
        // The cast needs the layout's root to be a FrameLayout; the four ids are looked up beneath
        // that root and passed in the constructor's order.
        return new BlogCategoriesBinding((FrameLayout) rootView,
                RequiredViews.find(rootView, R.id.container),
                RequiredViews.find(rootView, R.id.cv_image),
                RequiredViews.find(rootView, R.id.acv_category_bg),
                RequiredViews.find(rootView, R.id.tv_category));
    }
}
