/*
 * View-binding holder for a FrameLayout root with a RecyclerView and an AMSTitleBar. inflate
 * builds the tree from R.layout.fragment_title_list and optionally adds it to a parent. It then
 * finds both children by id and passes them, with the cast root, to the constructor.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

import app.norvenex.android.R;

public final class TitleListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AMSTitleBar titleBar;

    public TitleListBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull AMSTitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false yields the inflated frame itself, which the cast below needs. The parent
        // is used only for layout params at this step.
        View root = inflater.inflate(R.layout.fragment_title_list, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The recycler view comes before the title bar, matching the constructor's parameter
        // order; each find takes its type from that position.
        return new TitleListBinding((FrameLayout) root,
                RequiredViews.find(root, R.id.recycler_view),
                RequiredViews.find(root, R.id.title_bar));
    }
}
