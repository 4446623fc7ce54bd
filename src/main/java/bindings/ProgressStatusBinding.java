/*
 * View-binding holder for a ConstraintLayout root with two TextViews and a ProgressBar for status
 * display. The constructor only stores the references, and getRoot returns the root.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ProgressStatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView donwloadStatus;

    @NonNull
    public final ProgressBar downloadingPgBar;

    @NonNull
    public final TextView statusMessage;

    /**
     * donwloadStatus and statusMessage are both TextViews, so passing them in swapped positions
     * compiles but fills the wrong fields.
     */
    public ProgressStatusBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView donwloadStatus, @NonNull ProgressBar downloadingPgBar,
            @NonNull TextView statusMessage) {
        this.rootView = rootView;
        this.donwloadStatus = donwloadStatus;
        this.downloadingPgBar = downloadingPgBar;
        this.statusMessage = statusMessage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
