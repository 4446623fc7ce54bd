/*
 * View-binding holder for a detail screen with a FrameLayout root. It keeps a button, a title bar,
 * three RelativeLayout sections, a NestedScrollView, two LinearLayouts, four ImageView or
 * ProgressBar ring and icon views, and four TextViews. The constructor only stores the references
 * it is given, and getRoot returns the frame. Because it has no bind or inflate method, the caller
 * that builds it decides which view fills which field.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.appmysite.baselibrary.button.AMSButtonView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import androidx.viewbinding.ViewBinding;

public final class DetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AMSButtonView button;

    @NonNull
    public final ImageView centerIcon;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final LinearLayout gridView;

    @NonNull
    public final LinearLayout listView;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ImageView profileImg;

    @NonNull
    public final RelativeLayout relButton;

    @NonNull
    public final RelativeLayout relContent;

    @NonNull
    public final RelativeLayout relUser;

    @NonNull
    public final ImageView ringImage;

    @NonNull
    public final ProgressBar ringProgress;

    @NonNull
    public final TextView contentHeading;

    @NonNull
    public final AMSTitleBar titleBar;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView descriptionText;

    /**
     * The parameter order differs from the field declarations: titleBar comes second and relUser,
     * relContent and relButton follow it. Several parameters share a type, so a swap still
     * compiles. For example, passing contentText where contentHeading is expected would fill the
     * wrong TextView fields with no error.
     */
    public DetailBinding(@NonNull FrameLayout rootView, @NonNull AMSButtonView button,
            @NonNull AMSTitleBar titleBar, @NonNull RelativeLayout relUser,
            @NonNull RelativeLayout relContent, @NonNull RelativeLayout relButton,
            @NonNull ImageView profileImg, @NonNull ImageView ringImage,
            @NonNull ImageView centerIcon, @NonNull LinearLayout listView,
            @NonNull LinearLayout gridView, @NonNull NestedScrollView nestedScrollView,
            @NonNull ProgressBar ringProgress, @NonNull TextView userName,
            @NonNull TextView contentHeading, @NonNull TextView contentText,
            @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.button = button;
        this.titleBar = titleBar;
        this.relUser = relUser;
        this.relContent = relContent;
        this.relButton = relButton;
        this.profileImg = profileImg;
        this.ringImage = ringImage;
        this.centerIcon = centerIcon;
        this.listView = listView;
        this.gridView = gridView;
        this.nestedScrollView = nestedScrollView;
        this.ringProgress = ringProgress;
        this.userName = userName;
        this.contentHeading = contentHeading;
        this.contentText = contentText;
        this.descriptionText = descriptionText;
    }

    /**
     * Returns the FrameLayout root, not any of the inner sections.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
