/*
 * Binds the consent layout's LinearLayout root with its title bar and radio image. There is no
 * bind method: inflate creates the layout, attaches it to the parent only when asked, and looks
 * both children up on the new root, failing with a NullPointerException that names whichever id
 * the layout lacks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.norvenex.android.R;
import bindings.RequiredViews;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

/** The consent screen (fragment_consent): title bar, and the consent's radio image beside its text. */
public final class FragmentConsentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AMSTitleBar titleBar;
    @NonNull
    public final ImageView radioImage;

    public FragmentConsentBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar titleBar, @NonNull ImageView radioImage) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.radioImage = radioImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_consent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // title_bar is searched first, so with both ids absent the error names title_bar.
        return new FragmentConsentBinding((LinearLayout) root,
                RequiredViews.find(root, R.id.title_bar),
                RequiredViews.find(root, R.id.radio_image));
    }
}
