/*
 * Binds the main menu layout: a FrameLayout root, its title bar, slider menu and recycler view,
 * and the bottom view wrapped in a FrameBinding. inflate both creates the layout and resolves the
 * children; with no bind method, a binding comes only from inflate or the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.norvenex.android.R;
import bindings.FrameBinding;
import bindings.RequiredViews;
import com.appmysite.baselibrary.sidemenu.AMSNewSliderMenu;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

/**
 * The main menu (fragment_main_menu): title bar, the slider menu's buttons, the store's menu
 * items, and the bottom view (the account and consent rows).
 */
public final class FragmentMainMenuBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final AMSTitleBar titleBar;
    @NonNull
    public final AMSNewSliderMenu sliderMenu;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameBinding bottomView;

    public FragmentMainMenuBinding(@NonNull FrameLayout rootView, @NonNull AMSTitleBar titleBar, @NonNull AMSNewSliderMenu sliderMenu, @NonNull RecyclerView recyclerView, @NonNull FrameBinding bottomView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.sliderMenu = sliderMenu;
        this.recyclerView = recyclerView;
        this.bottomView = bottomView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false lets the parent supply layout params while the addView below does
        // the attaching; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_main_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The explicit FrameLayout type argument fixes find's result for the FrameBinding
        // constructor, so a bottom_view of another class throws ClassCastException at this call,
        // after the three earlier lookups have succeeded.
        return new FragmentMainMenuBinding((FrameLayout) root,
                RequiredViews.find(root, R.id.title_bar),
                RequiredViews.find(root, R.id.slider_menu),
                RequiredViews.find(root, R.id.recycler_view),
                new FrameBinding(RequiredViews.<FrameLayout>find(root, R.id.bottom_view)));
    }
}
