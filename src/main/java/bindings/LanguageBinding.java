/*
 * View-binding holder that pairs a ConstraintLayout root with an AMSLanguageView. The constructor
 * only stores both references, and getRoot returns the root.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appmysite.baselibrary.language.AMSLanguageView;

import androidx.viewbinding.ViewBinding;

public final class LanguageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AMSLanguageView languageView;

    public LanguageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AMSLanguageView languageView) {
        this.rootView = rootView;
        this.languageView = languageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
