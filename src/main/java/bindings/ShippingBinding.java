/*
 * Holds the shipping layout's root and four children as final fields, set once in the constructor.
 * inflate creates the layout without attaching it, adds it to the parent only on request, then
 * hands the root to bind. bind looks up every child through RequiredViews.find, so a layout
 * missing any of those ids fails there with a NullPointerException naming the id, and a finished
 * binding never holds a null view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import app.norvenex.android.R;
import com.appmysite.baselibrary.shipping.AMSShippingOptionsView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

/**
 * The shipping screen (fragment_shipping): title bar, the address form (Compose), the shipping
 * options for it, progress bar.
 */
public final class ShippingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AMSTitleBar titleBar;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final AMSShippingOptionsView shippingOptions;
    @NonNull
    public final ProgressBar progressBar;

    public ShippingBinding(@NonNull RelativeLayout rootView, @NonNull AMSTitleBar titleBar, @NonNull ComposeView composeView, @NonNull AMSShippingOptionsView shippingOptions, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.composeView = composeView;
        this.shippingOptions = shippingOptions;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShippingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToParent false lets it supply layout params while the next
        // lines do the attaching; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_shipping, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShippingBinding bind(@NonNull View rootView) {
        // The root must be a RelativeLayout or this cast throws ClassCastException. The lookups
        // run left to right, so a layout lacking both shipping_options and progress_bar fails on
        // shipping_options.
        return new ShippingBinding((RelativeLayout) rootView,
                RequiredViews.find(rootView, R.id.title_bar),
                RequiredViews.find(rootView, R.id.compose_view),
                RequiredViews.find(rootView, R.id.shipping_options),
                RequiredViews.find(rootView, R.id.progress_bar));
    }
}
