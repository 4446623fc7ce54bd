/*
 * View-binding holder for the post list layout: a FrameLayout root with an AMSTitleBar and an
 * AMSPostListComposeView. inflate builds the tree from R.layout.fragment_post_list and optionally
 * adds it to a parent. It then finds the two children by id and stores them with the cast root.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appmysite.baselibrary.custompost.AMSPostListComposeView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

import app.norvenex.android.R;

public final class PostListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AMSPostListComposeView postListView;

    @NonNull
    public final AMSTitleBar titleBar;

    /**
     * The title bar parameter comes before the post list view, matching the order of the finds in
     * inflate.
     */
    public PostListBinding(@NonNull FrameLayout rootView,
            @NonNull AMSTitleBar titleBar, @NonNull AMSPostListComposeView postListView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.postListView = postListView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PostListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false returns the inflated FrameLayout itself instead of the parent, so the cast
        // below holds.
        View root = inflater.inflate(R.layout.fragment_post_list, parent, false);
        // When attachToParent is true, parent must be non-null; the view is added only after
        // inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return new PostListBinding((FrameLayout) root,
                RequiredViews.find(root, R.id.title_bar),
                RequiredViews.find(root, R.id.post_list_view));
    }
}
