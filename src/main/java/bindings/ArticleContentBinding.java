/*
 * Wraps the article header's root LinearLayout as a view binding, with no child views looked up;
 * bind only casts the given view, which must therefore be a LinearLayout, and getRoot returns that
 * same view.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The article header included in the product detail layout (ProductDetailBinding.llTitleHeader).
 */
public final class ArticleContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ArticleContentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ArticleContentBinding bind(@NonNull View rootView) {
        return new ArticleContentBinding((LinearLayout) rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
