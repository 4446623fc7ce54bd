/*
 * View-binding holder that pairs a ConstraintLayout root with an AMSMyAppsView. The constructor
 * only stores both references, and getRoot returns the root.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appmysite.baselibrary.myapp.AMSMyAppsView;

import androidx.viewbinding.ViewBinding;

public final class MyAppsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AMSMyAppsView myApps;

    public MyAppsBinding(@NonNull ConstraintLayout rootView,
                          @NonNull AMSMyAppsView myApps) {
        this.rootView = rootView;
        this.myApps = myApps;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
