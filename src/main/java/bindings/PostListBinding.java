package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.appmysite.baselibrary.custompost.AMSPostListComposeView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

/**
 * Frame holding a title bar above the post list view.
 */
public final class PostListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AMSPostListComposeView postListView;

    @NonNull
    public final AMSTitleBar titleBar;

    /**
     * The title bar is passed before the list view, the reverse of the field order.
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
}
