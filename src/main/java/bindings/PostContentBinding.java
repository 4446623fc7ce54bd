/*
 * Holds the views of the post detail layout as typed fields. inflate builds fragment_post_detail,
 * attaches it if asked, then finds the title bar, title, content, related list and progress bar by
 * id and passes them with the root to the constructor; getRoot returns that root LinearLayout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import app.norvenex.android.R;

/**
 * A page or post in detail (R.layout.fragment_post_detail): title bar, title, content, the
 * related posts and a progress bar.
 */
public final class PostContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AMSTitleBar titleBar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final RecyclerView rvRelated;
    @NonNull
    public final ProgressBar progressBar;

    public PostContentBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar titleBar,
            @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull RecyclerView rvRelated,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.rvRelated = rvRelated;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PostContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here; attaching happens through addView when
        // attachToParent is true, before the lookups, which search the root either way.
        View root = inflater.inflate(R.layout.fragment_post_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs the layout's root to be a LinearLayout; the lookups run on the new root
        // directly, in the constructor's order.
        return new PostContentBinding((LinearLayout) root,
                RequiredViews.find(root, R.id.title_bar),
                RequiredViews.find(root, R.id.tv_title),
                RequiredViews.find(root, R.id.tv_content),
                RequiredViews.find(root, R.id.rv_related),
                RequiredViews.find(root, R.id.progress_bar));
    }
}
