/*
 * Binds the blog categories layout's three views to fields. inflate inflates the layout without
 * attaching it, optionally adds it to the parent, then fetches the list view and timeout image
 * through RequiredViews.find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.appmysite.baselibrary.custompages.AMSPageListComposeView;

import app.norvenex.android.R;
import bindings.RequiredViews;

/**
 * The blog categories screen (R.layout.fragment_blog_categories): the category list and the
 * image shown when they could not be loaded.
 */
public final class BlogCategoriesBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final AMSPageListComposeView listView;
    @NonNull
    public final ImageView ivTimeout;

    /**
     * The constructor only stores the given views.
     */
    public BlogCategoriesBinding(@NonNull FrameLayout rootView,
            @NonNull AMSPageListComposeView listView, @NonNull ImageView ivTimeout) {
        this.rootView = rootView;
        this.listView = listView;
        this.ivTimeout = ivTimeout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BlogCategoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, so the parent only supplies layout parameters here.
        View root = inflater.inflate(R.layout.fragment_blog_categories, parent, false);
        // When attachToParent is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a FrameLayout, or the cast throws ClassCastException.
        return new BlogCategoriesBinding((FrameLayout) root,
                RequiredViews.find(root, R.id.list_view),
                RequiredViews.find(root, R.id.iv_timeout));
    }
}
