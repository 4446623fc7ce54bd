/*
 * Gives typed access to the views of one product category tile. inflate builds
 * item_product_category and passes its root to bind, which finds the container, card, compose
 * background, image and both name texts by id and hands them to the constructor; getRoot returns
 * the outer FrameLayout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.appmysite.baselibrary.composeview.AmsComposeView;
import com.google.android.material.card.MaterialCardView;

import app.norvenex.android.R;

/**
 * One product category tile: the card with its styled background, image and name, and the name
 * under the card.
 */
public final class ProductCategoriesBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final MaterialCardView cvImage;

    @NonNull
    public final AmsComposeView acvCategoryBg;

    @NonNull
    public final ImageView ivProduct;

    @NonNull
    public final TextView tvCategory1;

    @NonNull
    public final TextView tvCategory2;

    /**
     * Stores the views as given; nothing is checked here.
     */
    public ProductCategoriesBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
            @NonNull MaterialCardView cvImage, @NonNull AmsComposeView acvCategoryBg,
            @NonNull ImageView ivProduct, @NonNull TextView tvCategory1, @NonNull TextView tvCategory2) {
        this.rootView = rootView;
        this.container = container;
        this.cvImage = cvImage;
        this.acvCategoryBg = acvCategoryBg;
        this.ivProduct = ivProduct;
        this.tvCategory1 = tvCategory1;
        this.tvCategory2 = tvCategory2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductCategoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the parent supply the root's layout
        // params; the view is attached only by the addView call below, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_product_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductCategoriesBinding bind(@NonNull View rootView) {
        // The root has to be a FrameLayout for the cast; the six ids are searched beneath it and
        // passed in the order the constructor declares, so tvCategory1 and tvCategory2 must not be
        // swapped here.
        return new ProductCategoriesBinding((FrameLayout) rootView,
                RequiredViews.find(rootView, R.id.container),
                RequiredViews.find(rootView, R.id.cv_image),
                RequiredViews.find(rootView, R.id.acv_category_bg),
                RequiredViews.find(rootView, R.id.iv_product),
                RequiredViews.find(rootView, R.id.tv_category1),
                RequiredViews.find(rootView, R.id.tv_category2));
    }
}
