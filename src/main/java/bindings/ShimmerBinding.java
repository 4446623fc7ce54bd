/*
 * View-binding holder for a ConstraintLayout root that contains an inner ConstraintLayout, an
 * ImageView and a ShimmerFrameLayout. The constructor only stores the references, and getRoot
 * returns the root.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout shimmerView;

    @NonNull
    public final ImageView shimmerViewContainer;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContent;

    /**
     * rootView and shimmerView are both ConstraintLayouts, so passing them in the wrong order
     * compiles but makes getRoot return the inner layout.
     */
    public ShimmerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout shimmerView, @NonNull ImageView shimmerViewContainer,
            @NonNull ShimmerFrameLayout shimmerViewContent) {
        this.rootView = rootView;
        this.shimmerView = shimmerView;
        this.shimmerViewContainer = shimmerViewContainer;
        this.shimmerViewContent = shimmerViewContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
