package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * Looks up the views a binding's bind() needs.
 */
public final class RequiredViews {
    private RequiredViews() {}

    /**
     * The view with the given id under root (root itself included); throws NullPointerException
     * naming the id when the layout lacks it.
     */
    @NonNull
    public static <T extends View> T find(@NonNull View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        // findChildViewById searches only below root, so this catches a root that carries the id
        // itself. The cast is unchecked, so a wrong type fails at the caller.
        if (view == null && root.getId() == id) {
            @SuppressWarnings("unchecked")
            T self = (T) root;
            view = self;
        }
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return view;
    }
}
