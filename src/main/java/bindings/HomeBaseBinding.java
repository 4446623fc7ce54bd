/*
 * Abstract data-binding base for the home layout. It holds the bottom bar, a view fragment, a
 * floating view, the chat icon and container, and the home ConstraintLayout. The subclass fills
 * these through the constructor and tells ViewDataBinding to track 0 local fields.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.appmysite.baselibrary.bottombar.AMSBottomBarView;
import com.appmysite.baselibrary.floatingIcon.AMSFloatingView;
import com.appmysite.baselibrary.viewFragment.AMSViewFragment;

public abstract class HomeBaseBinding extends ViewDataBinding {
    /**
     * A constant fixed to 0 in the static block below.
     */
    public static final int NONE;

    public final AMSBottomBarView bottomBar;

    public final AMSViewFragment viewFragment;

    public final AMSFloatingView floatingView;

    public final ImageView chatIcon;

    public final RelativeLayout chatContainer;

    public final ConstraintLayout homeContainer;

    static {
        NONE = 0;
    }

    /**
     * Fields are assigned in parameter order. The subclass decides which mapped view goes into
     * each one, so a type mismatch there shows up as a cast failure in that subclass.
     */
    public HomeBaseBinding(Object _bindingComponent, View _root, AMSBottomBarView bottomBar,
                              AMSViewFragment viewFragment, AMSFloatingView floatingView, ImageView chatIcon,
                              RelativeLayout chatContainer, ConstraintLayout homeContainer) {
        super(_bindingComponent, _root, 0);
        this.bottomBar = bottomBar;
        this.viewFragment = viewFragment;
        this.floatingView = floatingView;
        this.chatIcon = chatIcon;
        this.chatContainer = chatContainer;
        this.homeContainer = homeContainer;
    }
}
